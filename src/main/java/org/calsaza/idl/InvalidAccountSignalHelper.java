/*
 * Marshals InvalidAccountSignal as its repository id string and then its reason; read consumes
 * both in the same order.
 */
package org.calsaza.idl;

/**
 * IDL InvalidAccountSignal: the repository id, then one string (the reason).
 */
abstract public class InvalidAccountSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/InvalidAccountSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static InvalidAccountSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		InvalidAccountSignal result = new InvalidAccountSignal();
		// Skips the leading repository id without comparing it to _id.
		istream.read_string();
		result.reason = istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, InvalidAccountSignal value)
	{
		ostream.write_string(_id);
		// A null reason is sent as an empty string.
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
