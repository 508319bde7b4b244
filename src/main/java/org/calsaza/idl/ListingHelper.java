/*
 * Converts a Listing to and from CDR as a null flag, three strings (name, lastName, firstName) and
 * an active flag. read and write use this one order, so a change to either method must be made in
 * the other.
 */
package org.calsaza.idl;

abstract public class ListingHelper
{
	static public Listing read(org.omg.CORBA.portable.InputStream stream)
	{
		Listing Value = new org.calsaza.idl.Listing();
		Value.isNull = stream.read_boolean();
		Value.name = stream.read_string();
		Value.lastName = stream.read_string();
		Value.firstName = stream.read_string();
		Value.active = stream.read_boolean();
		return Value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Listing value)
	{
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.name);
		ostream.write_string(value.lastName);
		ostream.write_string(value.firstName);
		ostream.write_boolean(value.active);
	}
}
