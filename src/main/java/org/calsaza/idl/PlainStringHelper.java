/*
 * Reads and writes a single CORBA string, with no framing beyond what the stream itself adds.
 */
package org.calsaza.idl;

abstract public class PlainStringHelper{
	static public String read(org.omg.CORBA.portable.InputStream istream) {
		String value = null;
		value = istream.read_string();
		return value;
	}

	static public void write(org.omg.CORBA.portable.OutputStream ostream, String value) {
		ostream.write_string(value);
	}
}
