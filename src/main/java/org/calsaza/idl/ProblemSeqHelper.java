package org.calsaza.idl;

abstract public class ProblemSeqHelper
{

	public static Comment[] read(org.omg.CORBA.portable.InputStream istream)
	{
		Comment value[] = null;
		// The count comes first; each slot is then filled by CommentHelper, in order.
		int _oFResultCount1 = istream.read_long();
		value = new org.calsaza.idl.Comment[_oFResultCount1];
		for (int _oFResultIndex0 = 0; _oFResultIndex0 < value.length; ++_oFResultIndex0)
		{
			value[_oFResultIndex0] = org.calsaza.idl.CommentHelper.read(istream);
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Comment[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
		{
			org.calsaza.idl.CommentHelper.write(ostream, value[i]);
		}
	}
}
