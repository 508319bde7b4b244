package org.calsaza.idl;

/**
 * IDL InvalidEventNameSignal. The body on the wire is one string, kept in reason.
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
