/*
 * Supplies the repository id for ProjectDuplicateSignal and moves the signal to and from a stream
 * as two strings.
 */
package org.calsaza.idl;

/**
 * IDL ProjectDuplicateSignal: the repository id, then one string (the reason).
 */
abstract public class ProjectDuplicateSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/ProjectDuplicateSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static ProjectDuplicateSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		ProjectDuplicateSignal result = new ProjectDuplicateSignal();
		// Both strings are consumed to move the stream past the exception; neither is kept, since
		// the signal has no field for them.
		istream.read_string();
		istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ProjectDuplicateSignal value)
	{
		ostream.write_string(_id);
		ostream.write_string("");
	}
}
