package org.calsaza.idl;

abstract public class ProjectNotFoundSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/ProjectNotFoundSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The id is consumed; the body is kept.
	public static ProjectSignal read(org.omg.CORBA.portable.InputStream istream) {
		ProjectSignal signal=new ProjectSignal();
		// Both strings must be read; the second is the reason.
		istream.read_string();
		signal.reason = istream.read_string();
		return signal;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ProjectSignal value)
	{
		ostream.write_string(getRepositoryId());
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
