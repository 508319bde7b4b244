/*
 * Carries the InvalidEventNameSignal repository id but reads and writes an EventSearchException.
 * write sends the id and then the reason, with a null reason sent as an empty string, and read
 * skips both strings.
 */
package org.calsaza.idl;

abstract public class InvalidEventNameSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/InvalidEventNameSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static EventSearchException read(org.omg.CORBA.portable.InputStream istream)
	{
		EventSearchException result = new EventSearchException();
		istream.read_string();
		istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, EventSearchException value)
	{
		ostream.write_string(id());
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
