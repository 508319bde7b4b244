package org.calsaza.idl;

/**
 * IDL ActiveWorksOnSignal: the repository id, then one string (the reason).
 */
abstract public class ActiveWorksOnSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/ActiveWorksOnSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static ActiveWorksOnSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		ActiveWorksOnSignal result = new ActiveWorksOnSignal();
		istream.read_string();
		istream.read_string();
		return result;
	}
}
