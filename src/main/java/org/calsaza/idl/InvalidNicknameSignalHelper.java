/*
 * Holds the InvalidNicknameSignal repository id and decodes that exception by skipping two strings
 * and returning a new instance.
 */
package org.calsaza.idl;

abstract public class InvalidNicknameSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/InvalidNicknameSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static InvalidNicknameSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		InvalidNicknameSignal result = new InvalidNicknameSignal();
		istream.read_string();
		istream.read_string();
		return result;
	}

}
