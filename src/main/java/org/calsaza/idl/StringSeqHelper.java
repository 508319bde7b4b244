package org.calsaza.idl;

/**
 * A sequence of strings; the same layout as StringSeqHelper2. The count comes first, then the
 * elements.
 */
abstract public class StringSeqHelper
{
	public static String[] read(org.omg.CORBA.portable.InputStream istream)
	{
		String value[] = new String[istream.read_long()];
		for (int i = 0; i < value.length; i++)
		{
			value[i] = StringHelper2.read(istream);
		}
		return value;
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
