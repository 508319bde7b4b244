package org.calsaza.idl;

/**
 * IDL SubscriptionDuplicateSignal, held in Java as InvalidUtilitySignal: the repository id, then
 * one string (the reason).
 */
abstract public class SubscriptionDuplicateSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/SubscriptionDuplicateSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static InvalidUtilitySignal read(org.omg.CORBA.portable.InputStream istream)
	{
		InvalidUtilitySignal result = new InvalidUtilitySignal();
		istream.read_string();
		result.reason = istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, InvalidUtilitySignal value)
	{
		ostream.write_string(_id);
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
