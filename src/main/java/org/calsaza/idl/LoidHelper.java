/*
 * Treats the IDL loid alias as a plain CDR string: read and write pass the value straight through,
 * and id() returns the alias's repository id.
 */
package org.calsaza.idl;

abstract public class LoidHelper
{
	private static String  _id = "IDL:org/calsaza/idl/loid:1.0";

	public static String id()
	{
		return _id;
	}

	public static String read(org.omg.CORBA.portable.InputStream istream)
	{
		String value = null;
		value = istream.read_string();
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, String value)
	{
		ostream.write_string(value);
	}

}
