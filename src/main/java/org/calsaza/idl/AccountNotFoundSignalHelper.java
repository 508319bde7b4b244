package org.calsaza.idl;

/**
 * IDL AccountNotFoundSignal, held in Java as EventSignal: the repository id, then one string (the
 * reason).
 */
abstract public class AccountNotFoundSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/AccountNotFoundSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static EventSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		EventSignal result = new EventSignal();
		istream.read_string();
		result.reason = istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, EventSignal value)
	{
		ostream.write_string(_id);
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
