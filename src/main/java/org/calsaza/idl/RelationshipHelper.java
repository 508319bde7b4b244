package org.calsaza.idl;

/**
 * The same as EquipmentHelper (the IDL Equipment struct, held as Relationship).
 */
abstract public class RelationshipHelper
{
	public static Relationship read(org.omg.CORBA.portable.InputStream istream)
	{
		return EquipmentHelper.read(istream);
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Relationship value)
	{
		EquipmentHelper.write(ostream, value);
	}
}
