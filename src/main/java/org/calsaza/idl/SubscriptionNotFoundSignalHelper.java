package org.calsaza.idl;

/**
 * IDL SubscriptionNotFoundSignal, held in Java as CommentSignal: the repository id, then one
 * string (the reason).
 */
abstract public class SubscriptionNotFoundSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/SubscriptionNotFoundSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static CommentSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		CommentSignal result = new CommentSignal();
		istream.read_string();
		istream.read_string();
		return result;
	}
}
