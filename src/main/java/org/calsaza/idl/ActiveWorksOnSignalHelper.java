package org.calsaza.idl;

/**
 * IDL ActiveWorksOnSignal, held in Java as AgentSignal: the repository id, then one string (the
 * reason).
 */
abstract public class ActiveWorksOnSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/ActiveWorksOnSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static AgentSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		AgentSignal result = new AgentSignal();
		istream.read_string();
		istream.read_string();
		return result;
	}
}
