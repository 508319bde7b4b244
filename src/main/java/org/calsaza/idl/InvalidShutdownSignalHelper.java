/*
 * Marshals InvalidShutdownSignal as the repository id followed by the reason, writing a null
 * reason as an empty string. read consumes the same two strings but keeps neither, and returns a
 * new exception.
 */
package org.calsaza.idl;

abstract public class InvalidShutdownSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/InvalidShutdownSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static InvalidShutdownSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		InvalidShutdownSignal result = new InvalidShutdownSignal();
		istream.read_string();
		istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, InvalidShutdownSignal value)
	{
		ostream.write_string(id());
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
