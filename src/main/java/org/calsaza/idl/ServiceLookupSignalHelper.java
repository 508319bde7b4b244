package org.calsaza.idl;

/**
 * IDL ServiceLookupSignal: the repository id, then one string (the reason).
 */
abstract public class ServiceLookupSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/ServiceLookupSignal:1.0";

	public static String id()
	{
		return _id;
	}
}
