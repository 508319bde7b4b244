package org.calsaza.idl;

abstract public class RecordHelper{
	/**
	 * Order must mirror write(); the double and the three agents sit mid-stream, so any reorder
	 * misreads the rest.
	 */
	public static Record read(org.omg.CORBA.portable.InputStream istream) {
		Record value = new Record();
		value.isNull = istream.read_boolean();
		value.item = istream.read_string();
		value.id = istream.read_string();
		value.lab = istream.read_string();
		value.definition = istream.read_string();
		value.resolution = istream.read_string();
		value.defMessage = istream.read_string();
		value.resMessage = istream.read_string();
		value.defPointer = istream.read_string();
		value.resPointer = istream.read_string();
		value.value = istream.read_double();
		value.unit = istream.read_string();
		value.category = istream.read_string();
		value.notes = istream.read_string();
		value.active = istream.read_boolean();
		value.created = AgentHelper.read(istream);
		value.modified = AgentHelper.read(istream);
		value.expires = AgentHelper.read(istream);
		value.owner = istream.read_string();
		value.source = istream.read_string();
		value.deleted = istream.read_boolean();
		return value;
	}

	/**
	 * Writes in the same order read() consumes, so a round trip keeps every field in place.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream,Record value) {
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.item);
		ostream.write_string(value.id);
		ostream.write_string(value.lab);
		ostream.write_string(value.definition);
		ostream.write_string(value.resolution);
		ostream.write_string(value.defMessage);
		ostream.write_string(value.resMessage);
		ostream.write_string(value.defPointer);
		ostream.write_string(value.resPointer);
		// Written as an eight-byte double, unlike the surrounding strings, so its read must be
		// read_double.
		ostream.write_double(value.value);
		ostream.write_string(value.unit);
		ostream.write_string(value.category);
		ostream.write_string(value.notes);
		ostream.write_boolean(value.active);
		AgentHelper.write(ostream,value.created);
		AgentHelper.write(ostream,value.modified);
		AgentHelper.write(ostream,value.expires);
		ostream.write_string(value.owner);
		ostream.write_string(value.source);
		ostream.write_boolean(value.deleted);
	}
}
