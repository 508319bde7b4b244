/*
 * Encodes a boolean array as a CDR long count followed by all elements as one block, using the
 * stream's array read and write calls rather than a per-element loop.
 */
package org.calsaza.idl;

abstract public class BooleanSeqHelper
{

	public static boolean[] read(org.omg.CORBA.portable.InputStream istream)
	{
		boolean value[] = null;
		int length = istream.read_long();
		value = new boolean[length];
		istream.read_boolean_array(value, 0, value.length);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, boolean[] value)
	{
		ostream.write_long(value.length);
		ostream.write_boolean_array(value, 0, value.length);
	}
}
