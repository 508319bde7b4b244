package org.calsaza.idl;

abstract public class InvalidTicketSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/InvalidTicketSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The marshalled fields are consumed but not kept.
	public static InvalidSignal read(org.omg.CORBA.portable.InputStream istream) {
		InvalidSignal signal=new InvalidSignal();
		// Both strings must be read so the stream is positioned past this signal.
		istream.read_string();
		istream.read_string();
		return signal;
	}
}
