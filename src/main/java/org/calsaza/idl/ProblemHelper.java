/*
 * Marshals Problem values for CORBA. read() and write() stream sixteen members in one fixed order,
 * and insert() and extract() move a Problem into and out of an Any. type() builds the struct
 * TypeCode on first use, caches it in _type and reuses it afterwards, while _type_building marks a
 * build in progress. The two timestamps go through TimestampHelper, so the layout also depends on
 * TimestampHelper reading exactly what it writes.
 */
package org.calsaza.idl;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

abstract public class ProblemHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/Problem:1.0";

	/**
	 * Writes the members into a stream the Any creates, then has the Any read them back under the
	 * Problem TypeCode, so the Any holds both the encoded value and its type.
	 */
	public static void insert(org.omg.CORBA.Any any,org.calsaza.idl.Problem that) {
		org.omg.CORBA.portable.OutputStream out=any.create_output_stream();
		any.type(type());
		out.write_boolean(that.isNull);
		out.write_string(that.item);
		out.write_string(that.id);
		out.write_string(that.lab);
		out.write_string(that.definition);
		out.write_string(that.resolution);
		out.write_string(that.defMessage);
		out.write_string(that.resMessage);
		out.write_string(that.defPointer);
		out.write_string(that.resPointer);
		org.calsaza.idl.TimestampHelper.write(out,that.reported);
		org.calsaza.idl.TimestampHelper.write(out,that.resolved);
		out.write_string(that.submitter);
		out.write_string(that.resolver);
		out.write_boolean(that.completed);
		out.write_boolean(that.archived);
		// Turning the output into an input stream and passing it to read_value is the step that
		// stores the bytes in the Any.
		any.read_value(out.create_input_stream(),type());
	}

	/**
	 * Decodes with read() straight from the Any's stream without checking the Any's TypeCode, so
	 * the Any must hold a Problem in the layout write() produces.
	 */
	public static org.calsaza.idl.Problem extract(org.omg.CORBA.Any any) {
		return read(any.create_input_stream());
	}

	/**
	 * Cached struct TypeCode, null until type() finishes its first build.
	 */
	private static org.omg.CORBA.TypeCode _type = null;

	/**
	 * The method lock and the TypeCode.class lock both guard the build, so one thread builds the
	 * members while the others wait and then get the cached value.
	 */
	synchronized private static org.omg.CORBA.TypeCode type() {
		if(_type==null) {
			synchronized(TypeCode.class) {
				if(_type==null) {
					// Re-entry during the build, such as through TimestampHelper.type(), gets a
					// recursive placeholder instead of recursing without end.
					if(_type_building) {
						return ORB.init().create_recursive_tc(repositoryId);
					}
					_type_building=true;
					// Sixteen slots in wire order: isNull, nine strings, two timestamps, two
					// strings and two booleans.
					org.omg.CORBA.StructMember members[]=new org.omg.CORBA.StructMember[16];
					org.omg.CORBA.TypeCode tc=null;

					tc=ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
					members[0] = new org.omg.CORBA.StructMember(
						"isNull",tc,null);

					// A bound of 0 makes each string member unbounded.
					tc=ORB.init().create_string_tc(0);
					members[1] = new org.omg.CORBA.StructMember(
						"item",tc,null);

					tc=ORB.init().create_string_tc(0);
					members[2] = new org.omg.CORBA.StructMember(
						"id",tc,null);

					tc=ORB.init().create_string_tc(0);
					members[3] = new org.omg.CORBA.StructMember(
						"lab",tc,null);

					tc=ORB.init().create_string_tc(0);
					members[4] = new org.omg.CORBA.StructMember(
						"definition",tc,null);

					tc=ORB.init().create_string_tc(0);
					members[5] = new org.omg.CORBA.StructMember(
						"resolution",tc,null);

					tc=ORB.init().create_string_tc(0);
					members[6] = new org.omg.CORBA.StructMember(
						"defMessage",tc,null);

					tc=ORB.init().create_string_tc(0);
					members[7] = new org.omg.CORBA.StructMember(
						"resMessage",tc,null);

					tc=ORB.init().create_string_tc(0);
					members[8] = new org.omg.CORBA.StructMember(
						"defPointer",tc,null);

					tc=ORB.init().create_string_tc(0);
					members[9] = new org.omg.CORBA.StructMember(
						"resPointer",tc,null);

					tc=org.calsaza.idl.TimestampHelper.type();
					members[10] = new org.omg.CORBA.StructMember(
						"reported",tc,null);

					tc=org.calsaza.idl.TimestampHelper.type();
					members[11] = new org.omg.CORBA.StructMember(
						"resolved",tc,null);

					tc=ORB.init().create_string_tc(0);
					members[12] = new org.omg.CORBA.StructMember(
						"submitter",tc,null);

					tc=ORB.init().create_string_tc(0);
					members[13] = new org.omg.CORBA.StructMember(
						"resolver",tc,null);

					tc=ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
					members[14] = new org.omg.CORBA.StructMember(
						"completed",tc,null);

					tc=ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
					members[15] = new org.omg.CORBA.StructMember(
						"archived",tc,null);

					// The order of the members array must match read() and write(), or values
					// decoded by this TypeCode will not line up.
					_type=ORB.init().create_struct_tc(repositoryId,"Problem",members);
					// The flag is cleared only after _type is assigned; an exception thrown
					// earlier in the build leaves it set, so later calls take the placeholder
					// branch.
					_type_building=false;
				}
			}
		}
		return _type;
	}

	/**
	 * True only while type() is building the members, which lets a nested call to type() detect
	 * re-entry.
	 */
	private static boolean _type_building=false;

	/**
	 * Builds a new Problem and fills it in TypeCode member order, so it is complete only after all
	 * sixteen reads.
	 */
	public static org.calsaza.idl.Problem read(org.omg.CORBA.portable.InputStream istream) {
		org.calsaza.idl.Problem value=new org.calsaza.idl.Problem();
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
		// The two timestamps sit between resPointer and submitter, at member positions 10 and 11.
		value.reported = org.calsaza.idl.TimestampHelper.read(istream);
		value.resolved = org.calsaza.idl.TimestampHelper.read(istream);
		value.submitter = istream.read_string();
		value.resolver = istream.read_string();
		value.completed = istream.read_boolean();
		value.archived = istream.read_boolean();
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Problem value)
	{
		// isNull goes out first like any other member; write() does not branch on it, so every
		// field is written.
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
		org.calsaza.idl.TimestampHelper.write(ostream, value.reported);
		org.calsaza.idl.TimestampHelper.write(ostream, value.resolved);
		ostream.write_string(value.submitter);
		ostream.write_string(value.resolver);
		ostream.write_boolean(value.completed);
		ostream.write_boolean(value.archived);
	}
}
