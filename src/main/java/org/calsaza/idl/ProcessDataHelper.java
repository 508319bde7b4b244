package org.calsaza.idl;

abstract public class ProcessDataHelper
{
	static public Persona read(org.omg.CORBA.portable.InputStream stream)
	{
		Persona Value = new org.calsaza.idl.Persona();
		// The null flag is read to keep the stream aligned but is not stored. The rest follows in
		// wire order, ending with two Agent records.
		boolean _is_null  = stream.read_boolean();
		Value.id = stream.read_string();
		Value.firstName = stream.read_string();
		Value.lastName = stream.read_string();
		Value.nickname = stream.read_string();
		Value.email = stream.read_string();
		Value.phone = stream.read_string();
		Value.active = stream.read_boolean();
		Value.created = org.calsaza.idl.AgentHelper.read(stream);
		Value.updated = org.calsaza.idl.AgentHelper.read(stream);
		return Value;
	}

}
