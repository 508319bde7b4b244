/*
 * Supplies the repository id and a read() that skips a string and an unsigned 64-bit value, then
 * returns an empty InvalidEventidSignal.
 */
package org.calsaza.idl;

abstract public class InvalidEventIdSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/InvalidEventidSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The marshalled fields are consumed but not kept.
	public static InvalidEventidSignal read(org.omg.CORBA.portable.InputStream istream) {
		InvalidEventidSignal signal=new InvalidEventidSignal();
		istream.read_string();
		istream.read_ulonglong();
		return signal;
	}
}
