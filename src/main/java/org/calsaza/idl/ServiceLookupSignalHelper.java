package org.calsaza.idl;

/**
 * IDL ServiceLookupSignal, held in Java as ServiceLookupSignal: the repository id, then one
 * string (the reason).
 */
abstract public class ServiceLookupSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/ServiceLookupSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static ServiceLookupSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		ServiceLookupSignal result = new ServiceLookupSignal();
		istream.read_string();
		result.reason = istream.read_string();
		return result;
	}
}
