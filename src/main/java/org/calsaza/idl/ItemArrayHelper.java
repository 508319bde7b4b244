/*
 * Marshals Item arrays as a 32-bit count followed by each element, encoded by UtilityHelper.
 */
package org.calsaza.idl;

abstract public class ItemArrayHelper{
	static public org.calsaza.idl.Item[] read(org.omg.CORBA.portable.InputStream istream) {
		org.calsaza.idl.Item value[] = null;
		// The count read from the stream becomes the array size directly; a negative value makes
		// the allocation throw.
		value = new org.calsaza.idl.Item[istream.read_long()];
		for(int i = 0; i<value.length; i++) {
			value[i] = org.calsaza.idl.UtilityHelper.read(istream);
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,
		org.calsaza.idl.Item[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
		{
			org.calsaza.idl.UtilityHelper.write(ostream, value[i]);
		}
	}
}
