package org.calsaza.idl;

abstract public class ProblemEntryHelper
{
	static public ProblemEntry read(org.omg.CORBA.portable.InputStream stream)
	{
		ProblemEntry Value = new org.calsaza.idl.ProblemEntry();
		// The order here is the wire layout: a flag, eleven strings, recharge, three longs,
		// active, then two Timestamps. One misplaced read shifts all the fields after it.
		Value.isNull = stream.read_boolean();
		Value.id = stream.read_string();
		Value.name = stream.read_string();
		Value.area = stream.read_string();
		Value.description = stream.read_string();
		Value.barcode = stream.read_string();
		Value.infoURL = stream.read_string();
		Value.unit = stream.read_string();
		Value.type = stream.read_string();
		Value.hazard = stream.read_string();
		Value.location = stream.read_string();
		Value.lab = stream.read_string();
		Value.recharge = stream.read_boolean();
		// inStock, warningLevel and reorderLevel are CDR longs, each a 32-bit Java int, read in this
		// order.
		Value.inStock = stream.read_long();
		Value.warningLevel = stream.read_long();
		Value.reorderLevel = stream.read_long();
		Value.active = stream.read_boolean();
		Value.bdate = org.calsaza.idl.TimestampHelper.read(stream);
		Value.edate = org.calsaza.idl.TimestampHelper.read(stream);
		return Value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ProblemEntry value)
	{
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.id);
		ostream.write_string(value.name);
		ostream.write_string(value.area);
		ostream.write_string(value.description);
		ostream.write_string(value.barcode);
		ostream.write_string(value.infoURL);
		ostream.write_string(value.unit);
		ostream.write_string(value.type);
		ostream.write_string(value.hazard);
		ostream.write_string(value.location);
		ostream.write_string(value.lab);
		ostream.write_boolean(value.recharge);
		ostream.write_long(value.inStock);
		ostream.write_long(value.warningLevel);
		ostream.write_long(value.reorderLevel);
		ostream.write_boolean(value.active);
		org.calsaza.idl.TimestampHelper.write(ostream, value.bdate);
		org.calsaza.idl.TimestampHelper.write(ostream, value.edate);
	}
}
