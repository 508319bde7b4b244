package org.calsaza.idl;

/**
 * A sequence of Record. The count comes first, then the elements.
 */
abstract public class RecordArrayHelper
{
	public static Record[] read(org.omg.CORBA.portable.InputStream istream)
	{
		Record value[] = new Record[istream.read_long()];
		for (int i = 0; i < value.length; i++)
		{
			value[i] = RecordHelper.read(istream);
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Record[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
		{
			RecordHelper.write(ostream, value[i]);
		}
	}
}
