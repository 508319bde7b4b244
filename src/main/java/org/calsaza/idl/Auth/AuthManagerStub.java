/*
 * Client-side proxy that forwards each AuthManager call to a remote object through the delegate
 * that ObjectImpl holds, which AuthManagerHelper.narrow sets. Every method opens a request by
 * operation name, marshals the arguments in parameter order, invokes it, and reads any result from
 * the reply. A user exception id in the reply selects the helper that decodes the matching signal,
 * and an unrecognized id becomes MARSHAL. A RemarshalException makes the method call itself again,
 * and finally releases the reply stream on every path.
 */
package org.calsaza.idl.Auth;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.calsaza.idl.TimestampHelper;
import org.calsaza.idl.BytesHelper;
import org.calsaza.idl.Event;
import org.calsaza.idl.EventSeqHelper;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.InvalidTicketSignalHelper;
import org.calsaza.idl.InvalidMemberSignalHelper;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.NotAuthorizedSignalHelper;
import org.calsaza.idl.InvalidMemberSignal;
import org.calsaza.idl.StringHelper;
import org.calsaza.idl.Timestamp;
import org.calsaza.idl.UnsignedLongHelper;

public final class AuthManagerStub
	extends ObjectImpl
    implements AuthManager
{
	/**
	 * Sends the user name as a plain string and reads one string back; true marks a two-way
	 * request, so _invoke waits for the reply or an exception.
	 */
	public final String authenticateByUserName(String userName)
		throws NotAuthorizedSignal, InvalidMemberSignal, InvalidSignal
	{
		// Starts as null so finally can release it even when _invoke fails before any reply
		// exists.
		InputStream in = null;
		try
		{
			OutputStream out = super._request("authenticateByUserName",true);
			out.write_string(userName);
			in = super._invoke(out);
			final String _result = StringHelper.read(in);
			return _result;
		}
		catch (ApplicationException _ex)
		{
			in = _ex.getInputStream();
			// The id names the user exception the server raised, and its body still waits in the
			// input stream for the matching helper to read.
			String _id = _ex.getId();
			if (_id.equals("IDL:org/calsaza/idl/InvalidMemberSignal:1.0"))
			{
				// The helper reads from the reply stream before the throw, and so before finally
				// releases that stream.
				throw InvalidMemberSignalHelper.read(in);
			}
			else if (_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
			{
				throw NotAuthorizedSignalHelper.read(in);
			}
			else if (_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
			{
				throw InvalidTicketSignalHelper.read(in);
			}
			// An id outside these three cannot become a declared exception, so it surfaces as a
			// MARSHAL system exception whose message is that id.
			throw new MARSHAL(_id);
		}
		catch (RemarshalException _ex)
		{
			// The ORB asked for the request to be sent again, so the whole marshal and invoke is
			// repeated with the same arguments.
			return authenticateByUserName(userName);
		}
		finally
		{
			this._releaseReply(in);
		}
	} // authenticateByUserName
	/**
	 * Both values travel as byte sequences through BytesHelper, user name first; the write order
	 * here is the order on the wire.
	 */
	public final String authenticateByUserNamePassword(byte[] userName, byte[] password)
		throws NotAuthorizedSignal, InvalidMemberSignal, InvalidSignal
	{
		InputStream in = null;
		try
		{
			OutputStream out = super._request("authenticateByUserNamePassword",true);
			BytesHelper.write(out,userName);
			BytesHelper.write(out,password);
			in = super._invoke(out);
			final String _result = StringHelper.read(in);
			return _result;
		}
		catch (ApplicationException _ex)
		{
			in = _ex.getInputStream();
			String _id = _ex.getId();
			if (_id.equals("IDL:org/calsaza/idl/InvalidMemberSignal:1.0"))
			{
				throw InvalidMemberSignalHelper.read(in);
			}
			else if (_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
			{
				throw NotAuthorizedSignalHelper.read(in);
			}
			else if (_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
			{
				throw InvalidTicketSignalHelper.read(in);
			}
			throw new MARSHAL(_id);
		}
		catch (RemarshalException _ex)
		{
			return authenticateByUserNamePassword(userName,password);
		}
		finally
		{
			this._releaseReply(in);
		}
	} // authenticateByUserNamePassword
	/**
	 * Two-way call with no result: success means _invoke returned without an exception, so nothing
	 * is read from the reply.
	 */
	public final void update(String name, byte[] state)
		throws NotAuthorizedSignal, InvalidMemberSignal, InvalidSignal
	{
		InputStream in = null;
		try
		{
			OutputStream out = super._request("update",true);
			out.write_string(name);
			BytesHelper.write(out,state);
			in = super._invoke(out);
		}
		catch (ApplicationException _ex)
		{
			in = _ex.getInputStream();
			String _id = _ex.getId();
			if (_id.equals("IDL:org/calsaza/idl/InvalidMemberSignal:1.0"))
			{
				throw InvalidMemberSignalHelper.read(in);
			}
			else if (_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
			{
				throw NotAuthorizedSignalHelper.read(in);
			}
			else if (_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
			{
				throw InvalidTicketSignalHelper.read(in);
			}
			throw new MARSHAL(_id);
		}
		catch (RemarshalException _ex)
		{
			// Nothing is returned, so the retry's outcome, normal or thrown, is the method's
			// outcome.
			update(name,state);
		}
		finally
		{
			this._releaseReply(in);
		}
	} // update
	/**
	 * Response-expected false makes this a one-way request, so the client does not wait for the
	 * server to finish handling the event.
	 */
	@Override
	public final void postedEvent(Timestamp timestamp, long elapsedSeconds, Any eventValue)
	{
		InputStream in = null;
		try
		{
			OutputStream out = super._request("postedEvent",false);
			// Written in the order timestamp, elapsedSeconds through UnsignedLongHelper, then the
			// Any, which carries its own type code so any event value can travel.
			TimestampHelper.write(out,timestamp);
			UnsignedLongHelper.write(out,elapsedSeconds);
			out.write_any(eventValue);
			in = super._invoke(out);
		}
		catch (ApplicationException _ex)
		{
			in = _ex.getInputStream();
			// This operation declares no user exceptions, so every id ends in MARSHAL.
			String _id = _ex.getId();
			throw new MARSHAL(_id);
		}
		catch (RemarshalException _ex)
		{
			postedEvent(timestamp,elapsedSeconds,eventValue);
		}
		finally
		{
			this._releaseReply(in);
		}
	} // postedEvent
	@Override
	public final void postedMultipleEvents(Event[] events)
	{
		InputStream in = null;
		try
		{
			// The whole event array goes out as one sequence in a single one-way request, not one
			// request per event.
			OutputStream out = super._request("postedMultipleEvents",false);
			EventSeqHelper.write(out,events);
			in = super._invoke(out);
		}
		catch (ApplicationException _ex)
		{
			in = _ex.getInputStream();
			String _id = _ex.getId();
			throw new MARSHAL(_id);
		}
		catch (RemarshalException _ex)
		{
			postedMultipleEvents(events);
		}
		finally
		{
			this._releaseReply(in);
		}
	} // postedMultipleEvents
	@Override
	public final void postedAlarm(Timestamp timestamp, long alarmId, Any alarmValue)
	{
		InputStream in = null;
		try
		{
			// Same wire layout as postedEvent, with alarmId in the unsigned long slot.
			OutputStream out = super._request("postedAlarm",false);
			TimestampHelper.write(out,timestamp);
			UnsignedLongHelper.write(out,alarmId);
			out.write_any(alarmValue);
			in = super._invoke(out);
		}
		catch (ApplicationException _ex)
		{
			in = _ex.getInputStream();
			String _id = _ex.getId();
			throw new MARSHAL(_id);
		}
		catch (RemarshalException _ex)
		{
			postedAlarm(timestamp,alarmId,alarmValue);
		}
		finally
		{
			this._releaseReply(in);
		}
	} // postedAlarm
	@Override
	public final void shutdown(String name)
	{
		InputStream in = null;
		try
		{
			// Returning from this one-way call only means the request was sent, not that the
			// server has shut down.
			OutputStream out = super._request("shutdown",false);
			StringHelper.write(out,name);
			in = super._invoke(out);
		}
		catch (ApplicationException _ex)
		{
			in = _ex.getInputStream();
			String _id = _ex.getId();
			throw new MARSHAL(_id);
		}
		catch (RemarshalException _ex)
		{
			shutdown(name);
		}
		finally
		{
			this._releaseReply(in);
		}
	} // shutdown
	@Override
	public final org.omg.CORBA.Any getOwner()
	{
		InputStream in = null;
		try
		{
			// _get_owner is the CORBA accessor name for reading the IDL attribute owner, not an
			// operation named getOwner.
			OutputStream out = super._request("_get_owner",true);
			in = super._invoke(out);
			final org.omg.CORBA.Any _result = in.read_any();
			return _result;
		}
		catch (ApplicationException _ex)
		{
			in = _ex.getInputStream();
			String _id = _ex.getId();
			throw new MARSHAL(_id);
		}
		catch (RemarshalException _ex)
		{
			return getOwner();
		}
		finally
		{
			this._releaseReply(in);
		}
	} // getOwner
	@Override
	public final void setOwner(org.omg.CORBA.Any owner)
	{
		InputStream in = null;
		try
		{
			// _set_owner writes that attribute; being two-way, it returns only once the reply
			// arrives.
			OutputStream out = super._request("_set_owner",true);
			out.write_any(owner);
			in = super._invoke(out);
		}
		catch (ApplicationException _ex)
		{
			in = _ex.getInputStream();
			String _id = _ex.getId();
			throw new MARSHAL(_id);
		}
		catch (RemarshalException _ex)
		{
			setOwner(owner);
		}
		finally
		{
			this._releaseReply(in);
		}
	} // setOwner
	@Override
	public final String getName()
	{
		InputStream in = null;
		try
		{
			// Reads the name attribute through its _get_name accessor.
			OutputStream out = super._request("_get_name",true);
			in = super._invoke(out);
			final String _result = in.read_string();
			return _result;
		}
		catch (ApplicationException _ex)
		{
			in = _ex.getInputStream();
			String _id = _ex.getId();
			throw new MARSHAL(_id);
		}
		catch (RemarshalException _ex)
		{
			return getName();
		}
		finally
		{
			this._releaseReply(in);
		}
	} // getName
	@Override
	public final boolean isNamed(String name)
	{
		InputStream in = null;
		try
		{
			// The server's answer comes back as a single boolean in the reply.
			OutputStream out = super._request("isNamed",true);
			out.write_string(name);
			in = super._invoke(out);
			final boolean _result = in.read_boolean();
			return _result;
		}
		catch (ApplicationException _ex)
		{
			in = _ex.getInputStream();
			String _id = _ex.getId();
			throw new MARSHAL(_id);
		}
		catch (RemarshalException _ex)
		{
			return isNamed(name);
		}
		finally
		{
			this._releaseReply(in);
		}
	} // isNamed

    /**
     * This interface's id comes first, followed by the four ids it inherits.
     */
    private static String[] repositoryIds = {
		"IDL:org/calsaza/idl/Auth/AuthManager:1.0",
		"IDL:org/calsaza/idl/Admin/Server:1.0",
		"IDL:org/calsaza/idl/Admin/Agent:1.0",
		"IDL:org/calsaza/idl/OwnedEntity:1.0",
		"IDL:org/calsaza/idl/NamedEntity:1.0"
	};

    /**
     * Returns a copy so a caller cannot change the static array that every stub shares.
     */
    public final String[] _ids()
    {
		return repositoryIds.clone();
    }

}
