package org.calsaza.idl;

/**
 * IDL SubscriptionDuplicateSignal: the repository id, then one string (the reason).
 */
abstract public class SubscriptionDuplicateSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/SubscriptionDuplicateSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static SubscriptionDuplicateSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		SubscriptionDuplicateSignal result = new SubscriptionDuplicateSignal();
		istream.read_string();
		istream.read_string();
		return result;
	}
}
