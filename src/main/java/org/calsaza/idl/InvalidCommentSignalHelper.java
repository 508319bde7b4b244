/*
 * Marshals InvalidCommentSignal as two strings: write sends the repository id and then an empty
 * string, and read skips both and returns a new exception that carries no field data.
 */
package org.calsaza.idl;

abstract public class InvalidCommentSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/InvalidCommentSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static InvalidCommentSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		InvalidCommentSignal result = new InvalidCommentSignal();
		istream.read_string();
		istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, InvalidCommentSignal value)
	{
		ostream.write_string(id());
		ostream.write_string("");
	}
}
