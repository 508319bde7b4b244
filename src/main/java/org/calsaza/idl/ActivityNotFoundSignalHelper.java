package org.calsaza.idl;

abstract public class ActivityNotFoundSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/ActivityNotFoundSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static GenericSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		GenericSignal result = new GenericSignal();
		// The id is skipped; the second string becomes reason.
		String _id  = istream.read_string();
		String _name = istream.read_string();
		result.reason = _name;
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, GenericSignal value)
	{
		ostream.write_string(id());
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
