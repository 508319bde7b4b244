/*
 * Encodes a Comment array as a CDR long count followed by each element through CommentHelper, in
 * index order. read sizes the array from the count and fills it in that same order.
 */
package org.calsaza.idl;

abstract public class CommentSeqHelper
{

	public static Comment[] read(org.omg.CORBA.portable.InputStream istream)
	{
		Comment value[] = null;
		int length = istream.read_long();
		value = new org.calsaza.idl.Comment[length];
		for (int i = 0; i < value.length; ++i)
		{
			value[i] = org.calsaza.idl.CommentHelper.read(istream);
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
