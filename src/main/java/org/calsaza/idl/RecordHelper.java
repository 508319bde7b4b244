/*
 * Reads and writes a Record as a positional CORBA stream of twenty-one values: booleans, strings,
 * one double and three Timestamps handled by TimestampHelper. read() builds a new Record and
 * assigns its fields in the exact sequence that write() emits them.
 */
package org.calsaza.idl;

abstract public class RecordHelper{
	/**
	 * Order must mirror write(); the double and the three timestamps sit mid-stream, so any reorder
	 * misreads the rest.
	 */
	public static Record read(org.omg.CORBA.portable.InputStream istream) {
		Record value = new Record();
		// nullRecord leads the stream but does not shorten it; every other field follows in full.
		value.nullRecord = istream.read_boolean();
		value.id = istream.read_string();
		value.agent = istream.read_string();
		value.project = istream.read_string();
		value.account = istream.read_string();
		value.member = istream.read_string();
		value.utility = istream.read_string();
		value.area = istream.read_string();
		value.lab = istream.read_string();
		value.process = istream.read_string();
		// amount travels as an IDL double, so this read_double must pair with the write_double in
		// write().
		value.amount = istream.read_double();
		value.target = istream.read_string();
		value.approver = istream.read_string();
		value.revoker = istream.read_string();
		value.active = istream.read_boolean();
		value.beginDate = TimestampHelper.read(istream);
		value.endDate = TimestampHelper.read(istream);
		value.creationDate = TimestampHelper.read(istream);
		value.creator = istream.read_string();
		value.reference = istream.read_string();
		// stale is the last value, closing the Record's part of the stream.
		value.stale = istream.read_boolean();
		return value;
	}

	/**
	 * Emits the fields in the order read() consumes them.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream,Record value) {
		ostream.write_boolean(value.nullRecord);
		ostream.write_string(value.id);
		ostream.write_string(value.agent);
		ostream.write_string(value.project);
		ostream.write_string(value.account);
		ostream.write_string(value.member);
		ostream.write_string(value.utility);
		ostream.write_string(value.area);
		ostream.write_string(value.lab);
		ostream.write_string(value.process);
		ostream.write_double(value.amount);
		ostream.write_string(value.target);
		ostream.write_string(value.approver);
		ostream.write_string(value.revoker);
		ostream.write_boolean(value.active);
		TimestampHelper.write(ostream,value.beginDate);
		TimestampHelper.write(ostream,value.endDate);
		TimestampHelper.write(ostream,value.creationDate);
		ostream.write_string(value.creator);
		ostream.write_string(value.reference);
		ostream.write_boolean(value.stale);
	}
}
