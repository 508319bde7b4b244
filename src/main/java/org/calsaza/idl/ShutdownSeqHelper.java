/*
 * Reads and writes an array of Shutdown as a long count followed by each element through
 * ShutdownHelper, in the same order both ways.
 */
package org.calsaza.idl;

/**
 * A sequence of Shutdown. The count comes first, then the elements.
 */
abstract public class ShutdownSeqHelper
{
	public static Shutdown[] read(org.omg.CORBA.portable.InputStream istream)
	{
		// The count sizes the array before any element is read; a count of 0 gives an empty array.
		Shutdown value[] = new Shutdown[istream.read_long()];
		for (int i = 0; i < value.length; i++)
		{
			value[i] = ShutdownHelper.read(istream);
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Shutdown[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
		{
			ShutdownHelper.write(ostream, value[i]);
		}
	}
}
