package org.calsaza.idl;

abstract public class EquipmentHelper
{
	static public Equipment read(org.omg.CORBA.portable.InputStream stream)
	{
		Equipment Value = new org.calsaza.idl.Equipment();
		// The null flag is read to keep the stream aligned but not stored; later fields follow in
		// wire order.
		boolean _is_null  = stream.read_boolean();
		Value.id = stream.read_string();
		Value.name = stream.read_string();
		Value.description = stream.read_string();
		Value.model = stream.read_string();
		Value.serial = stream.read_string();
		Value.active = stream.read_boolean();
		Value.created = org.calsaza.idl.AgentHelper.read(stream);
		Value.updated = org.calsaza.idl.AgentHelper.read(stream);
		return Value;
	}

}
