package org.calsaza.idl;

/**
 * The same as AccountHelper (the name the Resource Manager stub once used for Account).
 */
abstract public class ActivityHelper
{
	public static Account read(org.omg.CORBA.portable.InputStream istream)
	{
		return AccountHelper.read(istream);
	}
}
