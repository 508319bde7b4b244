package org.calsaza.idl.Admin;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Client-side proxy of the operations every manager carries: the Agent pushes, its owner and its
 * name. A manager's Stub extends it with the manager's own operations.
 */
public abstract class ServerStub
	extends AgentStub
	implements Server
{
	public org.omg.CORBA.Any getOwner()
	{
		InputStream in = ask("_get_owner", null);
		try
		{
			return in.read_any();
		}
		finally
		{
			_releaseReply(in);
		}
	}

	public void setOwner(org.omg.CORBA.Any owner)
	{
		OutputStream out = _request("_set_owner", true);
		out.write_any(owner);
		_releaseReply(answer(out));
	}

	public String getName()
	{
		InputStream in = ask("_get_name", null);
		try
		{
			return in.read_string();
		}
		finally
		{
			_releaseReply(in);
		}
	}

	public boolean isNamed(String name)
	{
		InputStream in = ask("isNamed", name);
		try
		{
			return in.read_boolean();
		}
		finally
		{
			_releaseReply(in);
		}
	}

	/**
	 * Sends an operation with at most one string argument and returns its reply.
	 */
	private InputStream ask(String operation, String argument)
	{
		OutputStream out = _request(operation, true);
		if (argument != null)
		{
			out.write_string(argument);
		}
		return answer(out);
	}

	private InputStream answer(OutputStream out)
	{
		try
		{
			return _invoke(out);
		}
		catch (org.omg.CORBA.portable.ApplicationException ex)
		{
			_releaseReply(ex.getInputStream());
			throw new org.omg.CORBA.MARSHAL(ex.getId());
		}
		catch (org.omg.CORBA.portable.RemarshalException ex)
		{
			return answer(out);
		}
	}
}
