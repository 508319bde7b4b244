/*
 * Marshals NotAuthorizedSignal as three strings: the repository id, an empty string, and the
 * reason, with a null reason sent as empty. read skips the first two strings and stores the third
 * as reason.
 */
package org.calsaza.idl;

abstract public class NotAuthorizedSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/NotAuthorizedSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static NotAuthorizedSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		NotAuthorizedSignal result = new NotAuthorizedSignal();
		istream.read_string();
		istream.read_string();
		// Only the third string is kept; reading it depends on write having put exactly two
		// strings before it.
		result.reason = istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, NotAuthorizedSignal value)
	{
		ostream.write_string(id());
		ostream.write_string("");
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
