package org.calsaza.idl;

/**
 * IDL ResourceUnavailableSignal. The body on the wire is one string, kept in reason.
 */
public final class AccessDeniedSignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public AccessDeniedSignal()
	{
		super(ResourceUnavailableSignalHelper.id());
	}

	public AccessDeniedSignal(String reason)
	{
		super(ResourceUnavailableSignalHelper.id());
		this.reason = reason;
	}
}
