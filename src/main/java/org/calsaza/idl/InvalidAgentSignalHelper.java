/*
 * Holds the InvalidAgentSignal repository id and decodes that exception by skipping two strings in
 * the stream and returning a new instance.
 */
package org.calsaza.idl;

abstract public class InvalidAgentSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/InvalidAgentSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static InvalidAgentSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		InvalidAgentSignal result = new InvalidAgentSignal();
		istream.read_string();
		istream.read_string();
		return result;
	}

}
