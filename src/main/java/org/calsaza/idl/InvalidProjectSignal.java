package org.calsaza.idl;

/**
 * IDL InvalidProjectSignal. The body on the wire is one string, kept in reason.
 */
public final class InvalidProjectSignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public InvalidProjectSignal()
	{
		super(InvalidProjectSignalHelper.id());
	}

	public InvalidProjectSignal(String reason)
	{
		super(InvalidProjectSignalHelper.id());
		this.reason = reason;
	}
}
