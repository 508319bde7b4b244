/*
 * Converts Activity values to and from CORBA streams and Any values, and builds the struct
 * TypeCode that describes them. read and write walk the eighteen fields in one fixed order: ten
 * strings, two doubles, three Timestamps through TimestampHelper, two strings and a boolean.
 * type() lists the same fields in the same order, so a new field must go into all three at the
 * same position or the two ends of a call will read each other's bytes wrongly.
 */
package org.calsaza.idl;

/**
 * The Activity helper. Wire order is the field order of Activity.
 */
abstract public class ActivityHelper
{
	private static String  _id = "IDL:org/calsaza/idl/Activity:1.0";

	/**
	 * Writes the value to a scratch stream, then loads those bytes into the Any together with the
	 * TypeCode, so the Any ends up tagged as an Activity.
	 */
	public static void insert(org.omg.CORBA.Any a, Activity that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	/**
	 * Reads the Any's contents field by field as an Activity without first checking its TypeCode.
	 */
	public static Activity extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	public static Activity read(org.omg.CORBA.portable.InputStream istream)
	{
		Activity value = new Activity();
		value.id = istream.read_string();
		value.agent = istream.read_string();
		value.project = istream.read_string();
		value.account = istream.read_string();
		value.lab = istream.read_string();
		value.resourceId = istream.read_string();
		value.process = istream.read_string();
		value.label = istream.read_string();
		value.freeLabel = istream.read_string();
		value.type = istream.read_string();
		value.amount = istream.read_double();
		value.quantity = istream.read_double();
		value.startTime = TimestampHelper.read(istream);
		value.endTime = TimestampHelper.read(istream);
		value.created = TimestampHelper.read(istream);
		value.displayText = istream.read_string();
		value.creator = istream.read_string();
		value.archived = istream.read_boolean();
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Activity value)
	{
		ostream.write_string(value.id);
		ostream.write_string(value.agent);
		ostream.write_string(value.project);
		ostream.write_string(value.account);
		ostream.write_string(value.lab);
		ostream.write_string(value.resourceId);
		ostream.write_string(value.process);
		ostream.write_string(value.label);
		ostream.write_string(value.freeLabel);
		ostream.write_string(value.type);
		ostream.write_double(value.amount);
		ostream.write_double(value.quantity);
		TimestampHelper.write(ostream, value.startTime);
		TimestampHelper.write(ostream, value.endTime);
		TimestampHelper.write(ostream, value.created);
		ostream.write_string(value.displayText);
		ostream.write_string(value.creator);
		ostream.write_boolean(value.archived);
	}

	/**
	 * Cached TypeCode, built on the first call to type() and reused afterwards; the synchronized
	 * method keeps two threads from building it at once.
	 */
	private static org.omg.CORBA.TypeCode _tc = null;

	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (_tc == null)
		{
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			// A bound of 0 makes this an unbounded string TypeCode, shared by every string field.
			org.omg.CORBA.TypeCode s = orb.create_string_tc(0);
			org.omg.CORBA.TypeCode d = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_double);
			org.omg.CORBA.TypeCode t = TimestampHelper.type();
			String[] names = { "id", "agent", "project", "account", "lab", "resourceId", "process",
				"label", "freeLabel", "type", "amount", "quantity", "startTime", "endTime",
				"created", "displayText", "creator", "archived" };
			// Parallel to names: position i holds the TypeCode of field i, matching the order read
			// and write use.
			org.omg.CORBA.TypeCode[] types = { s, s, s, s, s, s, s, s, s, s, d, d, t, t, t, s, s,
				orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean) };
			org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[names.length];
			for (int i = 0; i < names.length; i++)
			{
				members[i] = new org.omg.CORBA.StructMember(names[i], types[i], null);
			}
			_tc = orb.create_struct_tc(_id, "Activity", members);
		}
		return _tc;
	}
}
