/*
 * Marshals MemberDuplicateSignal as the repository id string and then the reason; read takes them
 * back in that order.
 */
package org.calsaza.idl;

/**
 * IDL MemberDuplicateSignal: the repository id, then one string (the reason).
 */
abstract public class MemberDuplicateSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/MemberDuplicateSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static MemberDuplicateSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		MemberDuplicateSignal result = new MemberDuplicateSignal();
		// Skips the repository id without comparing it to _id.
		istream.read_string();
		result.reason = istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, MemberDuplicateSignal value)
	{
		ostream.write_string(_id);
		// A null reason is sent as an empty string.
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
