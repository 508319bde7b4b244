/*
 * Converts an Item to and from CDR, with dates delegated to TimestampHelper. write and read walk
 * the same sequence of values, and the stream carries no field names, so each value is identified
 * only by its position.
 */
package org.calsaza.idl;

abstract public class ItemHelper
{
	static public void write(org.omg.CORBA.portable.OutputStream ostream, Item value)
	{
		// Must mirror read below field for field: isNull, six strings, active, then bdate and edate
		// as Timestamps.
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.id);
		ostream.write_string(value.name);
		ostream.write_string(value.area);
		ostream.write_string(value.lab);
		ostream.write_string(value.description);
		ostream.write_string(value.resourceType);
		ostream.write_boolean(value.active);
		org.calsaza.idl.TimestampHelper.write(ostream,value.bdate);
		org.calsaza.idl.TimestampHelper.write(ostream,value.edate);
	}

	static public Item read(org.omg.CORBA.portable.InputStream stream)
	{
		Item Value = new org.calsaza.idl.Item();
		// A new field must go at the same position here and in write; otherwise every later field
		// decodes into the wrong member.
		Value.isNull = stream.read_boolean();
		Value.id = stream.read_string();
		Value.name = stream.read_string();
		Value.area = stream.read_string();
		Value.lab = stream.read_string();
		Value.description = stream.read_string();
		Value.resourceType = stream.read_string();
		Value.active = stream.read_boolean();
		Value.bdate = org.calsaza.idl.TimestampHelper.read(stream);
		Value.edate = org.calsaza.idl.TimestampHelper.read(stream);
		return Value;
	}
}
