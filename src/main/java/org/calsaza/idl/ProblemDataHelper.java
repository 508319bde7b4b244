/*
 * Converts ProblemData to and from CDR by position alone: a null flag, the id, name, description,
 * resolution and message strings, priority, archived, and then reported and resolved as Timestamps
 * through TimestampHelper.
 */
package org.calsaza.idl;

abstract public class ProblemDataHelper
{
	static public ProblemData read(org.omg.CORBA.portable.InputStream stream)
	{
		ProblemData Value = new org.calsaza.idl.ProblemData();
		Value.isNull = stream.read_boolean();
		Value.id = stream.read_string();
		Value.name = stream.read_string();
		Value.description = stream.read_string();
		Value.resolution = stream.read_string();
		Value.message = stream.read_string();
		// priority is a CDR long, which is a 32-bit Java int, so this read_long must stay paired
		// with write_long in write; a wider type on either side would shift archived and both
		// Timestamps.
		Value.priority = stream.read_long();
		Value.archived = stream.read_boolean();
		Value.reported = org.calsaza.idl.TimestampHelper.read(stream);
		Value.resolved = org.calsaza.idl.TimestampHelper.read(stream);
		return Value;
	}

	static public void write(org.omg.CORBA.portable.OutputStream ostream, ProblemData value)
	{
		// Any reordering here must be made in read too: booleans, five strings, a long, a boolean,
		// then two Timestamps.
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.id);
		ostream.write_string(value.name);
		ostream.write_string(value.description);
		ostream.write_string(value.resolution);
		ostream.write_string(value.message);
		ostream.write_long(value.priority);
		ostream.write_boolean(value.archived);
		org.calsaza.idl.TimestampHelper.write(ostream,value.reported);
		org.calsaza.idl.TimestampHelper.write(ostream,value.resolved);
	}
}
