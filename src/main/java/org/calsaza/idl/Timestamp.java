package org.calsaza.idl;

/**
 * A point in time as it crosses the wire: a null flag and the calendar fields, month counted from
 * 1.
 */
public final class Timestamp implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = true;
	public short year = 0;
	public short month = 0;
	public short day = 0;
	public short hour = 0;
	public short minute = 0;
	public short second = 0;
	public short millisecond = 0;

	public Timestamp()
	{
	}

	public Timestamp(boolean isNull, short year, short month, short day, short hour, short minute,
		short second, short millisecond)
	{
		this.isNull = isNull;
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.millisecond = millisecond;
	}
}
