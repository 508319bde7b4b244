/*
 * Supplies the repository id for UtilityDuplicateSignal. write() sends that id followed by the
 * reason, and read() consumes both strings without keeping either.
 */
package org.calsaza.idl;

abstract public class UtilityDuplicateSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/UtilityDuplicateSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The marshalled fields are consumed but not kept.
	public static UtilityDuplicateSignal read(org.omg.CORBA.portable.InputStream istream) {
		UtilityDuplicateSignal signal=new UtilityDuplicateSignal();
		istream.read_string();
		istream.read_string();
		return signal;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, UtilityDuplicateSignal value)
	{
		ostream.write_string(getRepositoryId());
		// A null reason goes out as an empty string.
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
