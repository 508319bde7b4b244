/*
 * Moves a Timestamp across a CORBA stream and describes it as a struct TypeCode. read and write
 * handle the null flag and then the seven shorts in the same order, and type() builds a TypeCode
 * with members in that same order, once, then reuses it.
 */
package org.calsaza.idl;

/**
 * The Timestamp helper: a boolean null flag, then year, month, day, hour, minute, second and
 * millisecond as shorts.
 */
abstract public class TimestampHelper
{
	private static String  _id = "IDL:org/calsaza/idl/Timestamp:1.0";
	/**
	 * The member names for type(), in wire order after isNull; they must stay in the order read
	 * and write use, or the TypeCode would describe fields at the wrong places.
	 */
	private static final String[] names = {
		"year", "month", "day", "hour", "minute", "second", "millisecond"
	};

	public static Timestamp read(org.omg.CORBA.portable.InputStream istream)
	{
		Timestamp value = new Timestamp();
		// Fields are read in exactly the order write sends them; a swap on one side only would
		// shift every later value.
		value.isNull = istream.read_boolean();
		value.year = istream.read_short();
		value.month = istream.read_short();
		value.day = istream.read_short();
		value.hour = istream.read_short();
		value.minute = istream.read_short();
		value.second = istream.read_short();
		value.millisecond = istream.read_short();
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Timestamp value)
	{
		ostream.write_boolean(value.isNull);
		ostream.write_short(value.year);
		ostream.write_short(value.month);
		ostream.write_short(value.day);
		ostream.write_short(value.hour);
		ostream.write_short(value.minute);
		ostream.write_short(value.second);
		ostream.write_short(value.millisecond);
	}

	private static org.omg.CORBA.TypeCode _tc = null;

	/**
	 * Synchronized so that concurrent first calls build the TypeCode only once; every later call
	 * returns the cached _tc.
	 */
	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (_tc == null)
		{
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			// One slot more than names, for isNull at index 0; seven names give eight members,
			// with names[i] placed at i + 1.
			org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[names.length + 1];
			members[0] = new org.omg.CORBA.StructMember("isNull",
				orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean), null);
			for (int i = 0; i < names.length; i++)
			{
				members[i + 1] = new org.omg.CORBA.StructMember(names[i],
					orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_short), null);
			}
			_tc = orb.create_struct_tc(_id, "Timestamp", members);
		}
		return _tc;
	}
}
