package org.calsaza.idl;

abstract public class InvalidProjectSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/InvalidProjectSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static ConfigurationSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		ConfigurationSignal result = new ConfigurationSignal();
		// The first string is skipped; the second is the reason.
		istream.read_string();
		result.reason = istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ConfigurationSignal value)
	{
		ostream.write_string(id());
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
