package org.calsaza.idl;

abstract public class InvalidMemberSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/InvalidMemberSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The first marshalled field is consumed but not kept.
	public static ProblemSignal read(org.omg.CORBA.portable.InputStream istream) {
		ProblemSignal signal=new ProblemSignal();
		istream.read_string();
		// The second string becomes reason; swapping the two reads would keep the discarded field.
		signal.reason = istream.read_string();
		return signal;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ProblemSignal value)
	{
		ostream.write_string(getRepositoryId());
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
