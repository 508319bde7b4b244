/*
 * Holds the RoleNotFoundSignal repository id and decodes that exception by skipping two strings
 * and returning a new instance.
 */
package org.calsaza.idl;

abstract public class RoleNotFoundSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/RoleNotFoundSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static RoleNotFoundSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		RoleNotFoundSignal result = new RoleNotFoundSignal();
		istream.read_string();
		istream.read_string();
		return result;
	}

}
