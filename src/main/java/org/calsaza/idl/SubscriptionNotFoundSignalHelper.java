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
		result.reason = istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, CommentSignal value)
	{
		ostream.write_string(_id);
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
