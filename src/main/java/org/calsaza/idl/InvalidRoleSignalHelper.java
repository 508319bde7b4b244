package org.calsaza.idl;

abstract public class InvalidRoleSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/InvalidRoleSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The marshalled fields are consumed but not kept.
	public static DefaultSignal read(org.omg.CORBA.portable.InputStream istream) {
		DefaultSignal signal=new DefaultSignal();
		// Both reads keep the stream aligned; dropping either misreads whatever follows.
		istream.read_string();
		istream.read_string();
		return signal;
	}
}
