package org.calsaza.idl;

abstract public class InvalidRoleSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/InvalidRoleSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The id is consumed; the body is kept.
	public static InvalidRoleSignal read(org.omg.CORBA.portable.InputStream istream) {
		InvalidRoleSignal signal=new InvalidRoleSignal();
		// Both reads keep the stream aligned; the second is the reason.
		istream.read_string();
		signal.reason = istream.read_string();
		return signal;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, InvalidRoleSignal value)
	{
		ostream.write_string(getRepositoryId());
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
