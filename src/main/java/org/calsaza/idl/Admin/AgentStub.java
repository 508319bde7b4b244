/*
 * Proxy that sends each Agent push as a request with no reply expected, writing the arguments in
 * operation order and then handing the stream to send. Timestamps, event ids and event sequences
 * go through their helpers, and the payload goes out as an Any. askBoolean gives the same request
 * pattern to calls that do expect a boolean reply.
 */
package org.calsaza.idl.Admin;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Client-side proxy of an Agent: the oneway pushes a server sends to a party.
 */
public class AgentStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements Agent
{
	private static String[] repositoryIds = {
		"IDL:org/calsaza/idl/Admin/Agent:1.0"
	};

	public void postedEvent(org.calsaza.idl.Timestamp eventTime, long eventId, org.omg.CORBA.Any anything)
	{
		// Passing false to _request asks for no response, which makes this a oneway request.
		OutputStream out = _request("postedEvent", false);
		org.calsaza.idl.TimestampHelper.write(out, eventTime);
		org.calsaza.idl.UnsignedLongHelper.write(out, eventId);
		out.write_any(anything);
		send(out);
	}

	public void postedMultipleEvents(org.calsaza.idl.Event[] eventSequence)
	{
		OutputStream out = _request("postedMultipleEvents", false);
		org.calsaza.idl.EventSeqHelper.write(out, eventSequence);
		send(out);
	}

	public void postedAlarm(org.calsaza.idl.Timestamp alarmTime, long eventId, org.omg.CORBA.Any anything)
	{
		OutputStream out = _request("postedAlarm", false);
		org.calsaza.idl.TimestampHelper.write(out, alarmTime);
		org.calsaza.idl.UnsignedLongHelper.write(out, eventId);
		out.write_any(anything);
		send(out);
	}

	public void shutdown(String serverName)
	{
		OutputStream out = _request("shutdown", false);
		out.write_string(serverName);
		send(out);
	}

	/**
	 * Sends a oneway request; a remarshal request is answered by dropping the push, as a oneway
	 * promises no delivery.
	 */
	private void send(OutputStream out)
	{
		InputStream in = null;
		try
		{
			in = _invoke(out);
		}
		catch (org.omg.CORBA.portable.ApplicationException ex)
		{
			in = ex.getInputStream();
			// The user exception is not decoded here; only its id travels on, inside MARSHAL.
			throw new org.omg.CORBA.MARSHAL(ex.getId());
		}
		catch (org.omg.CORBA.portable.RemarshalException ex)
		{
		}
		finally
		{
			_releaseReply(in);
		}
	}

	/**
	 * Sends a request that answers a boolean.
	 */
	protected final boolean askBoolean(String operation)
	{
		InputStream in = null;
		try
		{
			in = _invoke(_request(operation, true));
			return in.read_boolean();
		}
		catch (org.omg.CORBA.portable.ApplicationException ex)
		{
			in = ex.getInputStream();
			throw new org.omg.CORBA.MARSHAL(ex.getId());
		}
		catch (org.omg.CORBA.portable.RemarshalException ex)
		{
			// A remarshal resends the same operation recursively until an answer or another
			// exception arrives.
			return askBoolean(operation);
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
