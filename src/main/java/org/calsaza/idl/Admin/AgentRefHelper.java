/*
 * Writes Agent references as plain object references and reads them back through narrow.
 */
package org.calsaza.idl.Admin;

/**
 * Reads and writes Agent object references.
 */
abstract public class AgentRefHelper
{
	public static void write(org.omg.CORBA.portable.OutputStream ostream, Agent value)
	{
		ostream.write_Object(value);
	}

	public static Agent read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object(AgentStub.class));
	}

	/**
	 * Null or a local Agent is returned as is; any other reference is wrapped in a new AgentStub
	 * that shares its delegate.
	 */
	public static Agent narrow(org.omg.CORBA.Object object)
	{
		if (object == null || object instanceof Agent)
		{
			return (Agent) object;
		}
		AgentStub stub = new AgentStub();
		stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) object)._get_delegate());
		return stub;
	}
}
