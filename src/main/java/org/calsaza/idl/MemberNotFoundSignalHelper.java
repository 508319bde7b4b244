package org.calsaza.idl;

abstract public class MemberNotFoundSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/MemberNotFoundSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The id is consumed; the body is kept.
	public static MemberException2 read(org.omg.CORBA.portable.InputStream istream) {
		MemberException2 signal=new MemberException2();
		// Both strings must be read; the second is the reason.
		istream.read_string();
		signal.reason = istream.read_string();
		return signal;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, MemberException2 value)
	{
		ostream.write_string(getRepositoryId());
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
