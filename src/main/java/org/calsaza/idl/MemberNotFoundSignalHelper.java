/*
 * Holds the MemberNotFoundSignal repository id; read() skips two marshalled strings and returns a
 * new signal that keeps nothing from them.
 */
package org.calsaza.idl;

abstract public class MemberNotFoundSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/MemberNotFoundSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The marshalled fields are consumed but not kept.
	public static MemberNotFoundSignal read(org.omg.CORBA.portable.InputStream istream) {
		MemberNotFoundSignal signal=new MemberNotFoundSignal();
		istream.read_string();
		istream.read_string();
		return signal;
	}
}
