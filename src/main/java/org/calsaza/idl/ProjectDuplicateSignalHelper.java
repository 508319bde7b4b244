package org.calsaza.idl;

/**
 * IDL ProjectDuplicateSignal, held in Java as ShutdownSignal: the repository id, then one string
 * (the reason).
 */
abstract public class ProjectDuplicateSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/ProjectDuplicateSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static ShutdownSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		ShutdownSignal result = new ShutdownSignal();
		istream.read_string();
		istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ShutdownSignal value)
	{
		ostream.write_string(_id);
		ostream.write_string("");
	}
}
