package org.calsaza.idl;

abstract public class PersonaHelper
{
	static public Persona read(org.omg.CORBA.portable.InputStream stream)
	{
		Persona Value = new org.calsaza.idl.Persona();
		// The null flag is read to keep the stream aligned but is not stored. The rest follows in
		// wire order, ending with two Timestamps.
		stream.read_boolean();
		Value.type = stream.read_string();
		Value.name = stream.read_string();
		Value.member = stream.read_string();
		Value.target = stream.read_string();
		Value.approver = stream.read_string();
		Value.revoker = stream.read_string();
		Value.active = stream.read_boolean();
		Value.beginDate = org.calsaza.idl.TimestampHelper.read(stream);
		Value.endDate = org.calsaza.idl.TimestampHelper.read(stream);
		return Value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Persona value)
	{
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.type);
		ostream.write_string(value.name);
		ostream.write_string(value.member);
		ostream.write_string(value.target);
		ostream.write_string(value.approver);
		ostream.write_string(value.revoker);
		ostream.write_boolean(value.active);
		org.calsaza.idl.TimestampHelper.write(ostream, value.beginDate);
		org.calsaza.idl.TimestampHelper.write(ostream, value.endDate);
	}
}
