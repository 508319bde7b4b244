package org.calsaza.idl;

/**
 * The same as ItemHelper.
 */
abstract public class CommentDataHelper2
{
	public static Item read(org.omg.CORBA.portable.InputStream istream)
	{
		return ItemHelper.read(istream);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Item value)
	{
		ItemHelper.write(ostream, value);
	}
}
