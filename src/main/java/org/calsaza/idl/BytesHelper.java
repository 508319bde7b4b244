package org.calsaza.idl;

/**
 * A sequence of octets (IDL sequence&lt;octet&gt;): the count as a long, then the bytes.
 */
abstract public class BytesHelper
{
	public static byte[] read(org.omg.CORBA.portable.InputStream istream)
	{
		byte value[] = new byte[istream.read_long()];
		istream.read_octet_array(value, 0, value.length);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, byte[] value)
	{
		ostream.write_long(value.length);
		ostream.write_octet_array(value, 0, value.length);
	}
}
