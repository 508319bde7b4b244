/*
 * Encodes a Problem array as a CDR long count followed by each element through ProblemHelper, in
 * index order. read sizes the array from the count and fills it in that same order.
 */
package org.calsaza.idl;

abstract public class ProblemSeqHelper
{

	public static Problem[] read(org.omg.CORBA.portable.InputStream istream)
	{
		Problem value[] = null;
		int length = istream.read_long();
		value = new org.calsaza.idl.Problem[length];
		for (int i = 0; i < value.length; ++i)
		{
			value[i] = org.calsaza.idl.ProblemHelper.read(istream);
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Problem[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
		{
			org.calsaza.idl.ProblemHelper.write(ostream, value[i]);
		}
	}
}
