/*
 * Marshals InvalidMemberSignal as two strings. write() sends the repository id followed by the
 * reason, and read() skips the first string and keeps the second as reason.
 */
package org.calsaza.idl;

abstract public class InvalidMemberSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/InvalidMemberSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The first marshalled field is consumed but not kept.
	public static InvalidMemberSignal read(org.omg.CORBA.portable.InputStream istream) {
		InvalidMemberSignal signal=new InvalidMemberSignal();
		istream.read_string();
		signal.reason = istream.read_string();
		return signal;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, InvalidMemberSignal value)
	{
		ostream.write_string(getRepositoryId());
		// A null reason goes out as an empty string, so read() gives back "" where the sender had
		// null.
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
