/*
 * Holds the ProjectNotFoundSignal repository id; read() skips two strings and returns a new
 * ProjectSignal that takes nothing from them.
 */
package org.calsaza.idl;

abstract public class ProjectNotFoundSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/ProjectNotFoundSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The marshalled fields are consumed but not kept.
	public static ProjectSignal read(org.omg.CORBA.portable.InputStream istream) {
		ProjectSignal signal=new ProjectSignal();
		istream.read_string();
		istream.read_string();
		return signal;
	}
}
