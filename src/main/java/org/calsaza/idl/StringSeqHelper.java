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
		int _oFResultCount1 = istream.read_long();
		value = new String[_oFResultCount1];
		for (int _oFResultIndex0 = 0; _oFResultIndex0 < value.length; ++_oFResultIndex0)
		{
			value[_oFResultIndex0] = org.calsaza.idl.PlainStringHelper.read(istream);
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
