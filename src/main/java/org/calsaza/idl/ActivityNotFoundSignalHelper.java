package org.calsaza.idl;

abstract public class ActivityNotFoundSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/ActivityNotFoundSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static GenericSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		GenericSignal result = new GenericSignal();
		// Both leading strings are read to move the stream past them; neither is kept.
		istream.read_string();
		istream.read_string();
		return result;
	}

}
