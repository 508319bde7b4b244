/*
 * Marshals InvalidProjectSignal as two strings, the repository id and then the reason, with a null
 * reason written as an empty string. Because of that, a reason that was null on the sending side
 * comes back from read as an empty string.
 */
package org.calsaza.idl;

abstract public class InvalidProjectSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/InvalidProjectSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static InvalidProjectSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		InvalidProjectSignal result = new InvalidProjectSignal();
		// The first string is skipped; the second is the reason.
		istream.read_string();
		result.reason = istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, InvalidProjectSignal value)
	{
		ostream.write_string(id());
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
