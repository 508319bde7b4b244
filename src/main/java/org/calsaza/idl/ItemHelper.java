package org.calsaza.idl;

abstract public class ItemHelper
{
	static public void write(org.omg.CORBA.portable.OutputStream ostream, Item value)
	{
		// Must mirror read below field for field: isNull, six strings, archived, then created and
		// updated as Agent records.
		ostream.write_boolean(value.a);
		ostream.write_string(value.b);
		ostream.write_string(value.c);
		ostream.write_string(value.d);
		ostream.write_string(value.e);
		ostream.write_string(value.f);
		ostream.write_string(value.g);
		ostream.write_boolean(value.h);
		org.calsaza.idl.AgentHelper.write(ostream,value.i);
		org.calsaza.idl.AgentHelper.write(ostream,value.j);
	}

	/**
	 * Reads the layout that write produces; reorder one and the other must change too, or the
	 * fields shift.
	 */
	static public Item read(org.omg.CORBA.portable.InputStream stream)
	{
		Item Value = new org.calsaza.idl.Item();
		Value.a = stream.read_boolean();
		Value.b = stream.read_string();
		Value.c = stream.read_string();
		Value.d = stream.read_string();
		Value.e = stream.read_string();
		Value.f = stream.read_string();
		Value.g = stream.read_string();
		Value.h = stream.read_boolean();
		Value.i = org.calsaza.idl.AgentHelper.read(stream);
		Value.j = org.calsaza.idl.AgentHelper.read(stream);
		return Value;
	}
}
