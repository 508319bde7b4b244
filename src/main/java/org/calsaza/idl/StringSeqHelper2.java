package org.calsaza.idl;

abstract public class StringSeqHelper2
{

	public static String[] read(org.omg.CORBA.portable.InputStream istream)
	{
		String value[] = null;
		// The count comes first; each string is then read through StringHelper2, in order.
		int _oFResultCount1 = istream.read_long();
		value = new String[_oFResultCount1];
		for (int _oFResultIndex0 = 0; _oFResultIndex0 < value.length; ++_oFResultIndex0)
		{
			value[_oFResultIndex0] = org.calsaza.idl.StringHelper2.read(istream);
		}
		return value;
	}

}
