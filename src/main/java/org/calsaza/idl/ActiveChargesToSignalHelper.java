/*
 * Supplies the repository id for ActiveChargesToSignal and rebuilds that exception from a stream
 * by reading past its two marshalled strings, so the result carries nothing from them.
 */
package org.calsaza.idl;

abstract public class ActiveChargesToSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/ActiveChargesToSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The marshalled fields are consumed but not kept.
	public static ActiveChargesToSignal read(org.omg.CORBA.portable.InputStream istream) {
		ActiveChargesToSignal signal=new ActiveChargesToSignal();
		istream.read_string();
		istream.read_string();
		return signal;
	}
}
