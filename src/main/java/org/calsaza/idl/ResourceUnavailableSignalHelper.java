/*
 * Moves a ResourceUnavailableSignal to and from a CORBA stream as its repository id followed by a
 * reason string.
 */
package org.calsaza.idl;

/**
 * IDL ResourceUnavailableSignal: the repository id, then one string (the reason).
 */
abstract public class ResourceUnavailableSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/ResourceUnavailableSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static ResourceUnavailableSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		ResourceUnavailableSignal result = new ResourceUnavailableSignal();
		// Skips the repository id, which is already known here.
		istream.read_string();
		result.reason = istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ResourceUnavailableSignal value)
	{
		ostream.write_string(_id);
		// A null reason is sent as an empty string.
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
