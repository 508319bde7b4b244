/*
 * Marshals Listing arrays as a 32-bit length followed by each element through ListingHelper; three
 * listings become the value 3 followed by three encoded Listings.
 */
package org.calsaza.idl;

abstract public class ListingArrayHelper{
	static public org.calsaza.idl.Listing[] read(org.omg.CORBA.portable.InputStream istream) {
		org.calsaza.idl.Listing value[] = null;
		value = new org.calsaza.idl.Listing[istream.read_long()];
		for(int i = 0; i<value.length; i++) {
			value[i] = org.calsaza.idl.ListingHelper.read(istream);
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,
		org.calsaza.idl.Listing[] value)
	{
		// Elements go out in index order, which read() relies on to rebuild the same array.
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
		{
			org.calsaza.idl.ListingHelper.write(ostream, value[i]);
		}
	}
}
