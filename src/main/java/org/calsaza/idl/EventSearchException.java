package org.calsaza.idl;

/**
 * IDL InvalidEventNameSignal. The body on the wire is one string; the helper's write sends
 * reason, its read drops it.
 */
public final class EventSearchException extends org.omg.CORBA.UserException
{
	public String reason = "";

	public EventSearchException()
	{
		super(InvalidEventNameSignalHelper.id());
	}

	public EventSearchException(String reason)
	{
		super(InvalidEventNameSignalHelper.id());
		this.reason = reason;
	}
}
