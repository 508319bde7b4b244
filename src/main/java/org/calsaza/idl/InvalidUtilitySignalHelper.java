/*
 * Holds the InvalidUtilitySignal repository id and decodes that exception by skipping two strings
 * and returning a new instance.
 */
package org.calsaza.idl;

abstract public class InvalidUtilitySignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/InvalidUtilitySignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static InvalidUtilitySignal read(org.omg.CORBA.portable.InputStream istream)
	{
		InvalidUtilitySignal result = new InvalidUtilitySignal();
		istream.read_string();
		istream.read_string();
		return result;
	}

}
