/*
 * Converts a Shutdown struct to and from CDR and into and out of an Any. write and read walk
 * sixteen values in one fixed order, and type() describes the same sixteen members, in the same
 * order, as a struct typecode that is built once and then cached. insert depends on both type()
 * and write, while extract uses only read. The member list in type(), write and read must change
 * together, because an Any holding a Shutdown is interpreted against that typecode.
 */
package org.calsaza.idl;

abstract public class ShutdownHelper
{
	private static String  _id = "IDL:org/calsaza/idl/Shutdown:1.0";

	/**
	 * The value goes through a scratch stream created by the Any; read_value then loads those
	 * bytes into the Any under the Shutdown typecode, which also sets the Any's type.
	 */
	public static void insert(org.omg.CORBA.Any a, Shutdown that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write (out, that);
		a.read_value(out.create_input_stream(), type());
	}

	static public void write(org.omg.CORBA.portable.OutputStream ostream, Shutdown value)
	{
		// The two Timestamps come between resPointer and submitter rather than at the end, and the
		// completed and archived flags are written last.
		ostream.write_boolean(value.isNull);
		ostream.write_string(value.item);
		ostream.write_string(value.id);
		ostream.write_string(value.lab);
		ostream.write_string(value.definition);
		ostream.write_string(value.resolution);
		ostream.write_string(value.defMessage);
		ostream.write_string(value.resMessage);
		ostream.write_string(value.defPointer);
		ostream.write_string(value.resPointer);
		org.calsaza.idl.TimestampHelper.write(ostream,value.reported);
		org.calsaza.idl.TimestampHelper.write(ostream,value.resolved);
		ostream.write_string(value.submitter);
		ostream.write_string(value.resolver);
		ostream.write_boolean(value.completed);
		ostream.write_boolean(value.archived);
	}

	public static Shutdown extract(org.omg.CORBA.Any a)
	{
		// Decodes the Any's contents with read; this method does not consult the Any's typecode.
		return read(a.create_input_stream());
	}

	/**
	 * Null until the first call to type() completes; after that it is reused on every call.
	 */
	private static org.omg.CORBA.TypeCode typeCodeCache = null;
	/**
	 * True only while type() is assembling the members, so a call that arrives during the build
	 * gets a recursive reference instead of starting the build over.
	 */
	private static boolean typeCodeBuilding = false;
	/**
	 * Locks the class and then TypeCode.class and checks the cache inside both, so the typecode is
	 * built at most once even with several threads calling.
	 */
	synchronized private static org.omg.CORBA.TypeCode type()
	{
		if (typeCodeCache == null)
		{
			synchronized (org.omg.CORBA.TypeCode.class)
			{
				if (typeCodeCache == null)
				{
					// Because both locks are held, a call that finds a build already under way can
					// only be a re-entrant call on the same thread; it gets a recursive typecode
					// naming _id instead of building again.
					if (typeCodeBuilding)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					}
					typeCodeBuilding = true;
					// Sixteen slots, indexes 0 to 15, one for each value that write sends, with
					// each member's index matching its position on the wire.
					org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[16];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
					_members[0] = new org.omg.CORBA.StructMember(
						"isNull",
						_tcOf_members0,
						null);
					org.omg.CORBA.TypeCode _tcOf_members1 = null;
					// A bound of 0 makes an unbounded string typecode; every string member uses
					// this.
					_tcOf_members1 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[1] = new org.omg.CORBA.StructMember(
						"item",
						_tcOf_members1,
						null);
					org.omg.CORBA.TypeCode _tcOf_members2 = null;
					_tcOf_members2 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[2] = new org.omg.CORBA.StructMember(
						"id",
						_tcOf_members2,
						null);
					org.omg.CORBA.TypeCode _tcOf_members3 = null;
					_tcOf_members3 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[3] = new org.omg.CORBA.StructMember(
						"lab",
						_tcOf_members3,
						null);
					org.omg.CORBA.TypeCode _tcOf_members4 = null;
					_tcOf_members4 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[4] = new org.omg.CORBA.StructMember(
						"definition",
						_tcOf_members4,
						null);
					org.omg.CORBA.TypeCode _tcOf_members5 = null;
					_tcOf_members5 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[5] = new org.omg.CORBA.StructMember(
						"resolution",
						_tcOf_members5,
						null);
					org.omg.CORBA.TypeCode _tcOf_members6 = null;
					_tcOf_members6 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[6] = new org.omg.CORBA.StructMember(
						"defMessage",
						_tcOf_members6,
						null);
					org.omg.CORBA.TypeCode _tcOf_members7 = null;
					_tcOf_members7 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[7] = new org.omg.CORBA.StructMember(
						"resMessage",
						_tcOf_members7,
						null);
					org.omg.CORBA.TypeCode _tcOf_members8 = null;
					_tcOf_members8 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[8] = new org.omg.CORBA.StructMember(
						"defPointer",
						_tcOf_members8,
						null);
					org.omg.CORBA.TypeCode _tcOf_members9 = null;
					_tcOf_members9 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[9] = new org.omg.CORBA.StructMember(
						"resPointer",
						_tcOf_members9,
						null);
					org.omg.CORBA.TypeCode _tcOf_members10 = null;
					// reported and resolved both borrow TimestampHelper's typecode, matching the Timestamp
					// encoding used in read and write.
					_tcOf_members10 = org.calsaza.idl.TimestampHelper.type();
					_members[10] = new org.omg.CORBA.StructMember(
						"reported",
						_tcOf_members10,
						null);
					org.omg.CORBA.TypeCode _tcOf_members11 = null;
					_tcOf_members11 = org.calsaza.idl.TimestampHelper.type();
					_members[11] = new org.omg.CORBA.StructMember(
						"resolved",
						_tcOf_members11,
						null);
					org.omg.CORBA.TypeCode _tcOf_members12 = null;
					_tcOf_members12 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[12] = new org.omg.CORBA.StructMember(
						"submitter",
						_tcOf_members12,
						null);
					org.omg.CORBA.TypeCode _tcOf_members13 = null;
					_tcOf_members13 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[13] = new org.omg.CORBA.StructMember(
						"resolver",
						_tcOf_members13,
						null);
					org.omg.CORBA.TypeCode _tcOf_members14 = null;
					_tcOf_members14 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
					_members[14] = new org.omg.CORBA.StructMember(
						"completed",
						_tcOf_members14,
						null);
					org.omg.CORBA.TypeCode _tcOf_members15 = null;
					_tcOf_members15 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
					_members[15] = new org.omg.CORBA.StructMember(
						"archived",
						_tcOf_members15,
						null);
					// Ties the member list to _id and the name Shutdown; caching the result means
					// later calls skip the whole build.
					typeCodeCache = org.omg.CORBA.ORB.init().create_struct_tc(_id,"Shutdown",_members);
					// Cleared only after the cache is set, so any later call finds the cached
					// typecode and never reaches the recursive branch.
					typeCodeBuilding = false;
				}
			}
		}
		return typeCodeCache;
	}

	/**
	 * Mirrors write: booleans at both ends, nine strings, two Timestamps, then two more
	 * strings.
	 */
	public static Shutdown read(org.omg.CORBA.portable.InputStream istream)
	{
		Shutdown value = new Shutdown();
		value.isNull = istream.read_boolean();
		value.item = istream.read_string();
		value.id = istream.read_string();
		value.lab = istream.read_string();
		value.definition = istream.read_string();
		value.resolution = istream.read_string();
		value.defMessage = istream.read_string();
		value.resMessage = istream.read_string();
		value.defPointer = istream.read_string();
		value.resPointer = istream.read_string();
		value.reported = org.calsaza.idl.TimestampHelper.read(istream);
		value.resolved = org.calsaza.idl.TimestampHelper.read(istream);
		value.submitter = istream.read_string();
		value.resolver = istream.read_string();
		// completed and archived are the last two values of the struct; anything after them on the
		// stream belongs to the next item.
		value.completed = istream.read_boolean();
		value.archived = istream.read_boolean();
		return value;
	}

}
