package org.calsaza.idl;

/**
 * IDL DeploymentSignal, held in Java as RuntimeSignal: the repository id, then one string (the
 * reason).
 */
abstract public class DeploymentSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/DeploymentSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static RuntimeSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		RuntimeSignal result = new RuntimeSignal();
		istream.read_string();
		result.reason = istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, RuntimeSignal value)
	{
		ostream.write_string(_id);
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
