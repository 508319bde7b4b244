package org.calsaza.idl;

abstract public class CommentDataHelper
{
	/**
	 * Fields are read in wire order: isNull first and active last, with no trailing records.
	 */
	static public Listing read(org.omg.CORBA.portable.InputStream stream)
	{
		Listing Value = new org.calsaza.idl.Listing();
		Value.isNull = stream.read_boolean();
		Value.id = stream.read_string();
		Value.title = stream.read_string();
		Value.description = stream.read_string();
		Value.active = stream.read_boolean();
		return Value;
	}

}
