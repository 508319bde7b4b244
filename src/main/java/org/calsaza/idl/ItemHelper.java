package org.calsaza.idl;

abstract public class ItemHelper
{
	static public void write(org.omg.CORBA.portable.OutputStream ostream, Item value)
	{
		// Must mirror read below field for field: isNull, six strings, archived, then created and
		// updated as Agent records.
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.id);
		ostream.write_string(value.name);
		ostream.write_string(value.description);
		ostream.write_string(value.category);
		ostream.write_string(value.location);
		ostream.write_string(value.code);
		ostream.write_boolean(value.archived);
		org.calsaza.idl.AgentHelper.write(ostream,value.created);
		org.calsaza.idl.AgentHelper.write(ostream,value.updated);
	}

	/**
	 * Reads the layout that write produces; reorder one and the other must change too, or the
	 * fields shift.
	 */
	static public Item read(org.omg.CORBA.portable.InputStream stream)
	{
		Item Value = new org.calsaza.idl.Item();
		Value.isNull = stream.read_boolean();
		Value.id = stream.read_string();
		Value.name = stream.read_string();
		Value.description = stream.read_string();
		Value.category = stream.read_string();
		Value.location = stream.read_string();
		Value.code = stream.read_string();
		Value.archived = stream.read_boolean();
		Value.created = org.calsaza.idl.AgentHelper.read(stream);
		Value.updated = org.calsaza.idl.AgentHelper.read(stream);
		return Value;
	}
}
