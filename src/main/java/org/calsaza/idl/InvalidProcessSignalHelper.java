package org.calsaza.idl;

abstract public class InvalidProcessSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/InvalidProcessSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static InvalidProcessSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		InvalidProcessSignal result = new InvalidProcessSignal();
		// The id is skipped; the second string becomes reason.
		String _id  = istream.read_string();
		String _name = istream.read_string();
		result.reason = _name;
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, InvalidProcessSignal value)
	{
		ostream.write_string(id());
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
