/*
 * Converts a DetailedRecord to and from a CORBA stream as twenty-eight positional values: a
 * leading boolean, twenty-five strings, archived, then created and modified as Timestamps through
 * TimestampHelper. A field's position is its only identity on the wire, so read() and write() form
 * a single contract, and adding, removing or moving a field means changing both.
 */
package org.calsaza.idl;

abstract public class DetailedRecordHelper{
	/**
	 * Reads twenty-five strings between the leading boolean and archived, then two timestamps;
	 * write() must follow the same sequence.
	 */
	public static DetailedRecord read(org.omg.CORBA.portable.InputStream istream) {
		DetailedRecord value = new DetailedRecord();
		// isNull is read like any other field; read() fills every later field whatever its value,
		// so a null record still carries all the others on the wire.
		value.isNull = istream.read_boolean();
		value.name = istream.read_string();
		value.code = istream.read_string();
		value.type = istream.read_string();
		value.status = istream.read_string();
		value.category = istream.read_string();
		value.subject = istream.read_string();
		value.summary = istream.read_string();
		value.details = istream.read_string();
		value.location = istream.read_string();
		value.contact = istream.read_string();
		value.phone = istream.read_string();
		value.email = istream.read_string();
		value.address = istream.read_string();
		value.city = istream.read_string();
		value.region = istream.read_string();
		value.country = istream.read_string();
		value.postalCode = istream.read_string();
		value.notes = istream.read_string();
		value.reference = istream.read_string();
		value.source = istream.read_string();
		value.priority = istream.read_string();
		value.version = istream.read_string();
		value.createdBy = istream.read_string();
		value.modifiedBy = istream.read_string();
		value.comments = istream.read_string();
		value.archived = istream.read_boolean();
		// The two Timestamp reads come last, so whatever TimestampHelper consumes ends this
		// record's part of the stream.
		value.created = TimestampHelper.read(istream);
		value.modified = TimestampHelper.read(istream);
		return value;
	}

	/**
	 * Mirror of read(): every field is written in exactly the position read() expects it.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream,DetailedRecord value) {
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.name);
		ostream.write_string(value.code);
		ostream.write_string(value.type);
		ostream.write_string(value.status);
		ostream.write_string(value.category);
		ostream.write_string(value.subject);
		ostream.write_string(value.summary);
		ostream.write_string(value.details);
		ostream.write_string(value.location);
		ostream.write_string(value.contact);
		ostream.write_string(value.phone);
		ostream.write_string(value.email);
		ostream.write_string(value.address);
		ostream.write_string(value.city);
		ostream.write_string(value.region);
		ostream.write_string(value.country);
		ostream.write_string(value.postalCode);
		ostream.write_string(value.notes);
		ostream.write_string(value.reference);
		ostream.write_string(value.source);
		ostream.write_string(value.priority);
		ostream.write_string(value.version);
		ostream.write_string(value.createdBy);
		ostream.write_string(value.modifiedBy);
		ostream.write_string(value.comments);
		// archived comes before the two timestamps here and in read(); moving it in only one place
		// breaks round trips.
		ostream.write_boolean(value.archived);
		TimestampHelper.write(ostream,value.created);
		TimestampHelper.write(ostream,value.modified);
	}
}
