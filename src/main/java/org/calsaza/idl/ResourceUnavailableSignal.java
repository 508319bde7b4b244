package org.calsaza.idl;

/**
 * IDL ResourceUnavailableSignal. The body on the wire is one string, kept in reason.
 */
public final class ResourceUnavailableSignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public ResourceUnavailableSignal()
	{
		super(ResourceUnavailableSignalHelper.id());
	}

	public ResourceUnavailableSignal(String reason)
	{
		super(ResourceUnavailableSignalHelper.id());
		this.reason = reason;
	}
}
