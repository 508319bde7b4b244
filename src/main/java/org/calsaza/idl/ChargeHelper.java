/*
 * Reads and writes a Charge as a flat sequence: a boolean flag, three strings, another boolean,
 * then two Timestamps handled by TimestampHelper. Nothing in the stream marks where one field
 * ends, so read() depends entirely on matching the order write() uses.
 */
package org.calsaza.idl;

abstract public class ChargeHelper{
	/**
	 * active comes before the two timestamps here; read() and write() must keep this same order.
	 */
	public static Charge read(org.omg.CORBA.portable.InputStream istream) {
		Charge value = new Charge();
		value.isNull = istream.read_boolean();
		value.name = istream.read_string();
		value.description = istream.read_string();
		value.type = istream.read_string();
		value.active = istream.read_boolean();
		value.bdate = TimestampHelper.read(istream);
		value.edate = TimestampHelper.read(istream);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,Charge value) {
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.name);
		ostream.write_string(value.description);
		ostream.write_string(value.type);
		ostream.write_boolean(value.active);
		TimestampHelper.write(ostream,value.bdate);
		TimestampHelper.write(ostream,value.edate);
	}
}
