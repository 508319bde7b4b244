package org.calsaza.idl;

/**
 * IDL SubscriptionNotFoundSignal: the repository id, then one string (the reason).
 */
abstract public class SubscriptionNotFoundSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/SubscriptionNotFoundSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static SubscriptionNotFoundSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		SubscriptionNotFoundSignal result = new SubscriptionNotFoundSignal();
		istream.read_string();
		istream.read_string();
		return result;
	}
}
