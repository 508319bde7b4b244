package org.calsaza.idl;

abstract public class ActiveChargesToSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/ActiveChargesToSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The marshalled fields are consumed but not kept.
	public static SignalException read(org.omg.CORBA.portable.InputStream istream) {
		SignalException signal=new SignalException();
		// Both strings must be read so the stream is positioned past this signal.
		istream.read_string();
		istream.read_string();
		return signal;
	}
}
