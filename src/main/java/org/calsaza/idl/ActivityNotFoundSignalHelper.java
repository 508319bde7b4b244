/*
 * Supplies the repository id for ActivityNotFoundSignal and decodes that exception by reading and
 * discarding two strings, then returning a new instance that holds no stream data.
 */
package org.calsaza.idl;

abstract public class ActivityNotFoundSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/ActivityNotFoundSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static ActivityNotFoundSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		ActivityNotFoundSignal result = new ActivityNotFoundSignal();
		istream.read_string();
		istream.read_string();
		return result;
	}

}
