/*
 * Encodes a Charge array as a CDR long count followed by each element through ChargeHelper, in
 * index order. read sizes the array from the count and fills it in that same order.
 */
package org.calsaza.idl;

abstract public class ChargeSeqHelper
{

	public static Charge[] read(org.omg.CORBA.portable.InputStream istream)
	{
		Charge value[] = null;
		int length = istream.read_long();
		value = new org.calsaza.idl.Charge[length];
		for (int i = 0; i < value.length; ++i)
		{
			value[i] = org.calsaza.idl.ChargeHelper.read(istream);
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Charge[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
		{
			org.calsaza.idl.ChargeHelper.write(ostream, value[i]);
		}
	}
}
