/*
 * Converts a Project to and from a CORBA stream and supplies its repository id. read and write
 * must stay in lockstep, since the stream carries no field names and a reader that skips or
 * reorders one value misreads every value after it.
 */
package org.calsaza.idl;

/**
 * The Project helper. Wire order is the field order of Project (the corba/Project constructor
 * order).
 */
abstract public class ProjectHelper
{
	private static String  _id = "IDL:org/calsaza/idl/Project:1.0";

	public static String id()
	{
		return _id;
	}

	public static Project read(org.omg.CORBA.portable.InputStream istream)
	{
		Project value = new Project();
		// The layout is a boolean, seven strings, a boolean, then two Timestamps, each read in
		// full by TimestampHelper.
		value.isNull = istream.read_boolean();
		value.name = istream.read_string();
		value.description = istream.read_string();
		value.nickname = istream.read_string();
		value.type = istream.read_string();
		value.discipline = istream.read_string();
		value.pi = istream.read_string();
		value.account = istream.read_string();
		value.active = istream.read_boolean();
		value.bdate = TimestampHelper.read(istream);
		value.edate = TimestampHelper.read(istream);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Project value)
	{
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.name);
		ostream.write_string(value.description);
		ostream.write_string(value.nickname);
		ostream.write_string(value.type);
		ostream.write_string(value.discipline);
		ostream.write_string(value.pi);
		ostream.write_string(value.account);
		ostream.write_boolean(value.active);
		TimestampHelper.write(ostream, value.bdate);
		TimestampHelper.write(ostream, value.edate);
	}
}
