package org.calsaza.idl;

/**
 * The Machine2 helper. Wire order is the field order of Machine2.
 */
abstract public class MachineHelper
{
	private static String  _id = "IDL:org/calsaza/idl/Machine:1.0";

	public static String id()
	{
		return _id;
	}

	public static Machine2 read(org.omg.CORBA.portable.InputStream istream)
	{
		Machine2 value = new Machine2();
		value.isNull = istream.read_boolean();
		value.id = istream.read_string();
		value.name = istream.read_string();
		value.type = istream.read_string();
		value.lab = istream.read_string();
		value.path = istream.read_string();
		value.description = istream.read_string();
		value.active = istream.read_boolean();
		value.created = AgentHelper.read(istream);
		value.updated = AgentHelper.read(istream);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Machine2 value)
	{
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.id);
		ostream.write_string(value.name);
		ostream.write_string(value.type);
		ostream.write_string(value.lab);
		ostream.write_string(value.path);
		ostream.write_string(value.description);
		ostream.write_boolean(value.active);
		AgentHelper.write(ostream, value.created);
		AgentHelper.write(ostream, value.updated);
	}
}
