/*
 * Marshals InvalidProblemSignal as its repository id and then its reason, sending a null reason as
 * an empty string. read skips both strings, so the decoded exception's reason is not set from the
 * stream.
 */
package org.calsaza.idl;

abstract public class InvalidProblemSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/InvalidProblemSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static InvalidProblemSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		InvalidProblemSignal result = new InvalidProblemSignal();
		istream.read_string();
		istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, InvalidProblemSignal value)
	{
		ostream.write_string(id());
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
