/*
 * Holds the UtilityNotFoundSignal repository id; read() skips two marshalled strings and returns a
 * new signal that keeps nothing from them.
 */
package org.calsaza.idl;

abstract public class UtilityNotFoundSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/UtilityNotFoundSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The marshalled fields are consumed but not kept.
	public static UtilityNotFoundSignal read(org.omg.CORBA.portable.InputStream istream) {
		UtilityNotFoundSignal signal=new UtilityNotFoundSignal();
		istream.read_string();
		istream.read_string();
		return signal;
	}
}
