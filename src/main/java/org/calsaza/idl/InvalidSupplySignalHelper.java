/*
 * Writes InvalidSupplySignal as the repository id followed by the reason, and read takes them back
 * in that order.
 */
package org.calsaza.idl;

/**
 * IDL InvalidSupplySignal: the repository id, then one string (the reason).
 */
abstract public class InvalidSupplySignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/InvalidSupplySignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static InvalidSupplySignal read(org.omg.CORBA.portable.InputStream istream)
	{
		InvalidSupplySignal result = new InvalidSupplySignal();
		// Discards the id string so the next read lands on the reason.
		istream.read_string();
		result.reason = istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, InvalidSupplySignal value)
	{
		ostream.write_string(_id);
		// Null reason goes out as an empty string.
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
