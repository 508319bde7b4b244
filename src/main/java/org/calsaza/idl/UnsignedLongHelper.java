/*
 * Carries an unsigned 64-bit integer in a Java long, so values above Long.MAX_VALUE come back
 * negative.
 */
package org.calsaza.idl;

abstract public class UnsignedLongHelper{
	static public long read(org.omg.CORBA.portable.InputStream istream) {
		long value = 0;
		value = istream.read_ulonglong();
		return value;
	}

	static public void write(org.omg.CORBA.portable.OutputStream ostream, long value) {
		ostream.write_ulonglong(value);
	}
}
