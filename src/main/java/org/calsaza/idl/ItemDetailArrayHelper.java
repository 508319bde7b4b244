package org.calsaza.idl;

abstract public class ItemDetailArrayHelper{
	static public org.calsaza.idl.Equipment[] read(org.omg.CORBA.portable.InputStream istream) {
		org.calsaza.idl.Equipment value[] = null;
		// The count comes first; zero gives an empty array, and a negative count throws
		// NegativeArraySizeException.
		value = new org.calsaza.idl.Equipment[istream.read_long()];
		for(int i = 0; i<value.length; i++) {
			value[i] = org.calsaza.idl.AccountDataHelper.read(istream);
		}
		return value;
	}
}
