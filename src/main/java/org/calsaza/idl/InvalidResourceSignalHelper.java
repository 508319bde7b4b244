/*
 * Decodes an InvalidResourceSignal by skipping the leading string and keeping the second as its
 * resource field, and supplies the repository id.
 */
package org.calsaza.idl;

abstract public class InvalidResourceSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/InvalidResourceSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The first marshalled field is consumed but not kept.
	public static InvalidResourceSignal read(org.omg.CORBA.portable.InputStream istream) {
		InvalidResourceSignal signal=new InvalidResourceSignal();
		istream.read_string();
		signal.resource = istream.read_string();
		return signal;
	}
}
