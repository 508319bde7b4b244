/*
 * Encodes an ActivitySeq as a CDR long count followed by each Activity through ActivityHelper. It
 * moves such arrays into and out of an Any, using an alias typecode that is built on first use and
 * then cached.
 */
package org.calsaza.idl;

abstract public class ActivitySeqHelper
{
	private static String  _id = "IDL:org/calsaza/idl/ActivitySeq:1.0";

	/**
	 * Writes the array to a scratch stream made by the Any, then has the Any read it back under
	 * the alias typecode, so the Any ends up holding both the type and the value.
	 */
	public static void insert(org.omg.CORBA.Any a, Activity[] that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write (out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static Activity[] extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _tc = null;
	/**
	 * Built once under the class lock: the Activity typecode is wrapped as an unbounded sequence
	 * (bound 0), and that sequence is then aliased under _id as ActivitySeq.
	 */
	synchronized private static org.omg.CORBA.TypeCode type()
	{
		if (_tc == null)
		{
			_tc = ActivityHelper.type();
			_tc = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tc);
			_tc = org.omg.CORBA.ORB.init().create_alias_tc( _id, "ActivitySeq", _tc);
		}
		return _tc;
 	}

	public static Activity[] read(org.omg.CORBA.portable.InputStream istream)
	{
		Activity value[] = null;
		// The count sizes the array directly; a negative count makes the allocation throw
		// NegativeArraySizeException, and 0 gives an empty array.
		int length = istream.read_long();
		value = new org.calsaza.idl.Activity[length];
		for (int i = 0; i < value.length; ++i)
		{
			value[i] = ActivityHelper.read(istream);
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Activity[] value)
	{
		// A zero-length array writes only the count 0 and no elements.
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; ++i)
		{
			ActivityHelper.write(ostream, value[i]);
		}
	}

}
