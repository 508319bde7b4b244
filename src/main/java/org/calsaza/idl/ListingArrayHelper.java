package org.calsaza.idl;

abstract public class ListingArrayHelper{
	static public org.calsaza.idl.Listing[] read(org.omg.CORBA.portable.InputStream istream) {
		org.calsaza.idl.Listing value[] = null;
		// The count comes first; zero gives an empty array, and a negative count throws
		// NegativeArraySizeException.
		value = new org.calsaza.idl.Listing[istream.read_long()];
		for(int i = 0; i<value.length; i++) {
			value[i] = org.calsaza.idl.CommentDataHelper.read(istream);
		}
		return value;
	}
}
