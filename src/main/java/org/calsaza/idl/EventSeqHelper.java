/*
 * Reads and writes an Event array as a count followed by each event's Timestamp, unsigned tag and
 * Any, in that order on both sides.
 */
package org.calsaza.idl;

/**
 * A sequence of Event: the count, then each event's time, id (ulonglong) and Any.
 */
abstract public class EventSeqHelper
{
	public static Event[] read(org.omg.CORBA.portable.InputStream istream)
	{
		Event value[] = new Event[istream.read_long()];
		for (int i = 0; i < value.length; ++i)
		{
			// Java evaluates arguments left to right, so time, tag and data are taken from the
			// stream in wire order.
			value[i] = new Event(TimestampHelper.read(istream), UnsignedLongHelper.read(istream),
				istream.read_any());
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Event[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; ++i)
		{
			TimestampHelper.write(ostream, value[i].time);
			UnsignedLongHelper.write(ostream, value[i].tag);
			ostream.write_any(value[i].data);
		}
	}
}
