/*
 * Client proxy that turns each AdminManager call into a CORBA request: it writes the arguments in
 * declaration order, invokes, and reads the result. Every method follows one pattern. A user
 * exception whose id it knows is rethrown as the typed signal, and any other becomes MARSHAL. A
 * RemarshalException reruns the whole call, and the finally block releases the reply stream in
 * each case.
 */
package org.calsaza.idl.Admin;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.InvalidTicketSignalHelper;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.NotAuthorizedSignalHelper;
import org.calsaza.idl.TertiarySignal;
import org.calsaza.idl.TertiarySignalHelper;

/**
 * Client-side proxy of the AdminManager.
 */
public final class AdminManagerStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements AdminManager
{
	/**
	 * _ids() returns a copy of this array, naming the interface this proxy answers for.
	 */
	private static String[] repositoryIds = {
		"IDL:org/calsaza/idl/Admin/AdminManager:1.0"
	};

	public String getManagerIor(String name) throws TertiarySignal
	{
		InputStream in = null;
		try
		{
			OutputStream out = _request("getManagerIor", true);
			out.write_string(name);
			in = _invoke(out);
			return in.read_string();
		}
		catch (ApplicationException ex)
		{
			in = ex.getInputStream();
			// Only TertiarySignal is decoded here; any other user exception id ends in MARSHAL
			// below.
			if (ex.getId().equals(TertiarySignalHelper.getRepositoryId()))
			{
				throw TertiarySignalHelper.read(in);
			}
			throw new org.omg.CORBA.MARSHAL(ex.getId());
		}
		catch (RemarshalException ex)
		{
			return getManagerIor(name);
		}
		finally
		{
			_releaseReply(in);
		}
	}

	public String register(String userId, Client client, String ticket)
		throws NotAuthorizedSignal, InvalidSignal
	{
		InputStream in = null;
		try
		{
			OutputStream out = _request("register", true);
			out.write_string(userId);
			// The client goes out as an object reference via ClientHelper, between the user id and
			// the ticket.
			ClientHelper.write(out, client);
			out.write_string(ticket);
			in = _invoke(out);
			return in.read_string();
		}
		catch (ApplicationException ex)
		{
			in = ex.getInputStream();
			// Both ids are matched as literal strings, and each signal is read from the
			// exception's own stream.
			if (ex.getId().equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
			{
				throw NotAuthorizedSignalHelper.read(in);
			}
			else if (ex.getId().equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
			{
				throw InvalidTicketSignalHelper.read(in);
			}
			throw new org.omg.CORBA.MARSHAL(ex.getId());
		}
		catch (RemarshalException ex)
		{
			return register(userId, client, ticket);
		}
		finally
		{
			_releaseReply(in);
		}
	}

	public void deregister(String userId, Client client, String sessionKey, String ticket)
	{
		InputStream in = null;
		try
		{
			OutputStream out = _request("deregister", true);
			out.write_string(userId);
			ClientHelper.write(out, client);
			out.write_string(sessionKey);
			out.write_string(ticket);
			in = _invoke(out);
		}
		catch (ApplicationException ex)
		{
			in = ex.getInputStream();
			throw new org.omg.CORBA.MARSHAL(ex.getId());
		}
		catch (RemarshalException ex)
		{
			// A remarshal reruns deregister; the operation has no result, so only exceptions from
			// the retry reach the caller.
			deregister(userId, client, sessionKey, ticket);
		}
		finally
		{
			_releaseReply(in);
		}
	}

	public boolean heartbeat(String sessionKey)
	{
		InputStream in = null;
		try
		{
			OutputStream out = _request("heartbeat", true);
			out.write_string(sessionKey);
			in = _invoke(out);
			return in.read_boolean();
		}
		catch (ApplicationException ex)
		{
			in = ex.getInputStream();
			throw new org.omg.CORBA.MARSHAL(ex.getId());
		}
		catch (RemarshalException ex)
		{
			// The heartbeat is sent again for as long as the ORB keeps asking to remarshal.
			return heartbeat(sessionKey);
		}
		finally
		{
			_releaseReply(in);
		}
	}

	public String[] _ids()
	{
		return (String[]) repositoryIds.clone();
	}
}
