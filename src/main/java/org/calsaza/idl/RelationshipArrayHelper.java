/*
 * Marshals Relationship arrays as a 32-bit length followed by each element through
 * RelationshipHelper; an empty array is just the value 0.
 */
package org.calsaza.idl;

abstract public class RelationshipArrayHelper{
	static public org.calsaza.idl.Relationship[] read(org.omg.CORBA.portable.InputStream istream) {
		org.calsaza.idl.Relationship value[] = null;
		// The length read from the stream becomes the array size directly; a negative value makes
		// the allocation throw.
		value = new org.calsaza.idl.Relationship[istream.read_long()];
		for(int i = 0; i<value.length; i++) {
			value[i] = org.calsaza.idl.RelationshipHelper.read(istream);
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,
		org.calsaza.idl.Relationship[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
		{
			org.calsaza.idl.RelationshipHelper.write(ostream, value[i]);
		}
	}
}
