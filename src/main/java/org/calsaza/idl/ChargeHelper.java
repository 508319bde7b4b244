package org.calsaza.idl;

abstract public class ChargeHelper{
	/**
	 * completed comes before the two agents here; read() and write() must keep this same order.
	 */
	public static Charge read(org.omg.CORBA.portable.InputStream istream) {
		Charge value = new Charge();
		value.isNull = istream.read_boolean();
		value.item = istream.read_string();
		value.id = istream.read_string();
		value.lab = istream.read_string();
		value.completed = istream.read_boolean();
		value.reported = AgentHelper.read(istream);
		value.resolved = AgentHelper.read(istream);
		return value;
	}

	/**
	 * Mirrors read() field for field, so a value written here decodes unchanged there.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream,Charge value) {
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.item);
		ostream.write_string(value.id);
		ostream.write_string(value.lab);
		ostream.write_boolean(value.completed);
		AgentHelper.write(ostream,value.reported);
		AgentHelper.write(ostream,value.resolved);
	}
}
