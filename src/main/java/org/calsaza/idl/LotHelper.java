/*
 * Converts a Lot to and from a CORBA stream: write emits each field in declaration order and read
 * fills a fresh Lot in exactly that order, so both methods must change together whenever a field
 * is added or moved.
 */
package org.calsaza.idl;

/**
 * The Lot helper (IDL PackageDescriptor). Wire order is the field order of Lot (the
 * corba/LotRecord constructor order).
 */
abstract public class LotHelper
{
	/**
	 * The repository id names PackageDescriptor rather than Lot; id() returns it unchanged.
	 */
	private static String  _id = "IDL:org/calsaza/idl/PackageDescriptor:1.0";

	public static String id()
	{
		return _id;
	}

	public static Lot read(org.omg.CORBA.portable.InputStream istream)
	{
		Lot value = new Lot();
		value.isNull = istream.read_boolean();
		value.id = istream.read_string();
		value.name = istream.read_string();
		value.description = istream.read_string();
		value.creator = istream.read_string();
		value.terminator = istream.read_string();
		// An IDL long is 32 bits signed, matching the Java int field.
		value.wafers = istream.read_long();
		value.active = istream.read_boolean();
		value.bdate = TimestampHelper.read(istream);
		value.edate = TimestampHelper.read(istream);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Lot value)
	{
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.id);
		ostream.write_string(value.name);
		ostream.write_string(value.description);
		ostream.write_string(value.creator);
		ostream.write_string(value.terminator);
		ostream.write_long(value.wafers);
		ostream.write_boolean(value.active);
		TimestampHelper.write(ostream, value.bdate);
		TimestampHelper.write(ostream, value.edate);
	}
}
