/*
 * Holds the InvalidProcessSignal repository id and decodes that exception by skipping two strings
 * and returning a new instance.
 */
package org.calsaza.idl;

abstract public class InvalidProcessSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/InvalidProcessSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static InvalidProcessSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		InvalidProcessSignal result = new InvalidProcessSignal();
		istream.read_string();
		istream.read_string();
		return result;
	}

}
