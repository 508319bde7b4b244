package org.calsaza.idl;

/**
 * A sequence of strings; read by StringSeqHelper2. The count comes first, then the elements.
 */
abstract public class StringSeqHelper
{
	public static String[] read(org.omg.CORBA.portable.InputStream istream)
	{
		return StringSeqHelper2.read(istream);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, String[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
		{
			StringHelper2.write(ostream, value[i]);
		}
	}
}
