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
		istream.read_string();
		return result;
	}
}
