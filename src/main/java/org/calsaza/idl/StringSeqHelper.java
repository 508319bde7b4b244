package org.calsaza.idl;

/**
 * A sequence of strings. The count comes first, then the elements.
 */
abstract public class StringSeqHelper
{

	public static String[] read(org.omg.CORBA.portable.InputStream istream)
	{
		String value[] = null;
		// The count comes first; each string is then read through PlainStringHelper, in order.
		int length = istream.read_long();
		value = new String[length];
		for (int i = 0; i < value.length; ++i)
		{
			value[i] = org.calsaza.idl.PlainStringHelper.read(istream);
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, String[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
		{
			PlainStringHelper.write(ostream, value[i]);
		}
	}
}
