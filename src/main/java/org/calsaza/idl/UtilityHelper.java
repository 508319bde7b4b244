package org.calsaza.idl;

/**
 * The helper of a utility, held as Item; the same as ItemHelper.
 */
abstract public class UtilityHelper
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
