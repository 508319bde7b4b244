/*
 * Marshals SupplyNotFoundSignal as two strings. read() skips both and keeps nothing, and write()
 * sends the repository id followed by an empty string.
 */
package org.calsaza.idl;

abstract public class SupplyNotFoundSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/SupplyNotFoundSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The marshalled fields are consumed but not kept.
	public static SupplyNotFoundSignal read(org.omg.CORBA.portable.InputStream istream) {
		SupplyNotFoundSignal signal=new SupplyNotFoundSignal();
		istream.read_string();
		istream.read_string();
		return signal;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,
		SupplyNotFoundSignal value)
	{
		ostream.write_string(getRepositoryId());
		// Nothing from value is sent; the empty string fills the second slot so the two strings
		// read() expects are present.
		ostream.write_string("");
	}
}
