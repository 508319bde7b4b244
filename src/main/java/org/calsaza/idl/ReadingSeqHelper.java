package org.calsaza.idl;

/**
 * A sequence of ProblemDetail (the sensor readings: a Timestamp and a double each). The count
 * comes first, then the elements.
 */
abstract public class ReadingSeqHelper
{
	public static ProblemDetail[] read(org.omg.CORBA.portable.InputStream istream)
	{
		ProblemDetail value[] = new ProblemDetail[istream.read_long()];
		for (int i = 0; i < value.length; i++)
		{
			value[i] = readOne(istream);
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ProblemDetail[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
		{
			writeOne(ostream, value[i]);
		}
	}

	public static ProblemDetail readOne(org.omg.CORBA.portable.InputStream istream)
	{
		ProblemDetail value = new ProblemDetail();
		value.kind = TimestampHelper.read(istream);
		value.weight = istream.read_double();
		return value;
	}

	public static void writeOne(org.omg.CORBA.portable.OutputStream ostream, ProblemDetail value)
	{
		TimestampHelper.write(ostream, value.kind == null ? new Timestamp() : value.kind);
		ostream.write_double(value.weight);
	}
}
