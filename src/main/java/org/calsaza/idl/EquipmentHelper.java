/*
 * Converts a Relationship to and from CDR as a flag, five strings, an active flag, then beginDate
 * and endDate as Timestamps. write sends isNull first, but read consumes that flag without storing
 * it, so isNull on a decoded Relationship is not taken from the stream. Every other field is read
 * back at the same position where write put it.
 */
package org.calsaza.idl;

/**
 * The helper for the IDL Equipment struct, held in Java as Relationship (a class named Equipment
 * would clash with the package org.calsaza.idl.Equipment).
 */
abstract public class EquipmentHelper
{
	static public Relationship read(org.omg.CORBA.portable.InputStream stream)
	{
		Relationship Value = new org.calsaza.idl.Relationship();
		// The flag still has to be read here so that the five strings that follow line up with
		// write's layout.
		stream.read_boolean();
		Value.subject = stream.read_string();
		Value.object = stream.read_string();
		Value.approver = stream.read_string();
		Value.revoker = stream.read_string();
		Value.target = stream.read_string();
		Value.active = stream.read_boolean();
		Value.beginDate = org.calsaza.idl.TimestampHelper.read(stream);
		Value.endDate = org.calsaza.idl.TimestampHelper.read(stream);
		return Value;
	}

	static public void write(org.omg.CORBA.portable.OutputStream ostream, Relationship value)
	{
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.subject);
		ostream.write_string(value.object);
		ostream.write_string(value.approver);
		ostream.write_string(value.revoker);
		ostream.write_string(value.target);
		ostream.write_boolean(value.active);
		org.calsaza.idl.TimestampHelper.write(ostream, value.beginDate);
		org.calsaza.idl.TimestampHelper.write(ostream, value.endDate);
	}
}
