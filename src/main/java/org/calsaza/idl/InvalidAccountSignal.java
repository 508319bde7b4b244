package org.calsaza.idl;

/**
 * IDL InvalidAccountSignal. The body on the wire is one string, kept in reason.
 */
public final class InvalidAccountSignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public InvalidAccountSignal()
	{
		super(InvalidAccountSignalHelper.id());
	}

	public InvalidAccountSignal(String reason)
	{
		super(InvalidAccountSignalHelper.id());
		this.reason = reason;
	}
}
