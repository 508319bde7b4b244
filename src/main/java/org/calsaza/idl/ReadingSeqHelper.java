package org.calsaza.idl;

/**
 * A sequence of Reading (the sensor readings: a Timestamp and a double each). The count
 * comes first, then the elements.
 */
abstract public class ReadingSeqHelper
{
	public static Reading[] read(org.omg.CORBA.portable.InputStream istream)
	{
		Reading value[] = new Reading[istream.read_long()];
		for (int i = 0; i < value.length; i++)
		{
			value[i] = readOne(istream);
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Reading[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
		{
			writeOne(ostream, value[i]);
		}
	}

	public static Reading readOne(org.omg.CORBA.portable.InputStream istream)
	{
		Reading value = new Reading();
		value.time = TimestampHelper.read(istream);
		value.value = istream.read_double();
		return value;
	}

	public static void writeOne(org.omg.CORBA.portable.OutputStream ostream, Reading value)
	{
		TimestampHelper.write(ostream, value.time == null ? new Timestamp() : value.time);
		ostream.write_double(value.value);
	}
}
