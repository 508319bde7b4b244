/*
 * Converts an Account struct to and from CDR in one fixed order: a null flag, four strings, an
 * active flag, then created and updated as Timestamps through TimestampHelper. The stream carries
 * no field names, so read and write must list the fields in exactly the same order.
 */
package org.calsaza.idl;

abstract public class AccountHelper
{
	static public Account read(org.omg.CORBA.portable.InputStream stream)
	{
		Account Value = new org.calsaza.idl.Account();
		Value.isNull = stream.read_boolean();
		Value.id = stream.read_string();
		Value.name = stream.read_string();
		Value.email = stream.read_string();
		Value.nickname = stream.read_string();
		Value.active = stream.read_boolean();
		// created and updated both use the Timestamp encoding, in this order, after active.
		Value.created = org.calsaza.idl.TimestampHelper.read(stream);
		Value.updated = org.calsaza.idl.TimestampHelper.read(stream);
		return Value;
	}

	static public void write(org.omg.CORBA.portable.OutputStream ostream, Account value)
	{
		// The first value written pairs with the first read_boolean in read, so it sets the layout
		// for everything after it.
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.id);
		ostream.write_string(value.name);
		ostream.write_string(value.email);
		ostream.write_string(value.nickname);
		ostream.write_boolean(value.active);
		org.calsaza.idl.TimestampHelper.write(ostream,value.created);
		org.calsaza.idl.TimestampHelper.write(ostream,value.updated);
	}
}
