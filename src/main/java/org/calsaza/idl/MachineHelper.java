/*
 * Converts a Machine to and from a CORBA stream: a leading boolean, eleven strings and a trailing
 * boolean, written and read in Machine's field order so the two methods stay mirror images.
 */
package org.calsaza.idl;

/**
 * The Machine helper. Wire order is the field order of Machine.
 */
abstract public class MachineHelper
{
	private static String  _id = "IDL:org/calsaza/idl/Machine:1.0";

	public static String id()
	{
		return _id;
	}

	public static Machine read(org.omg.CORBA.portable.InputStream istream)
	{
		Machine value = new Machine();
		// Each read consumes the next value, so reordering any line here without the matching
		// write line misaligns every later field.
		value.isNull = istream.read_boolean();
		value.id = istream.read_string();
		value.name = istream.read_string();
		value.model = istream.read_string();
		value.serial = istream.read_string();
		value.type = istream.read_string();
		value.lab = istream.read_string();
		value.path = istream.read_string();
		value.category = istream.read_string();
		value.facilityId = istream.read_string();
		value.clientCode = istream.read_string();
		value.staffId = istream.read_string();
		value.active = istream.read_boolean();
		return value;
	}

	/**
	 * Writes the fields in the same order read consumes them, with the two booleans bracketing the
	 * strings.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream, Machine value)
	{
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.id);
		ostream.write_string(value.name);
		ostream.write_string(value.model);
		ostream.write_string(value.serial);
		ostream.write_string(value.type);
		ostream.write_string(value.lab);
		ostream.write_string(value.path);
		ostream.write_string(value.category);
		ostream.write_string(value.facilityId);
		ostream.write_string(value.clientCode);
		ostream.write_string(value.staffId);
		ostream.write_boolean(value.active);
	}
}
