package org.calsaza.idl;

/**
 * IDL InvalidShutdownSignal. The body on the wire is one string, kept in reason.
 */
public final class ReadOnlySignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public ReadOnlySignal()
	{
		super(InvalidShutdownSignalHelper.id());
	}

	public ReadOnlySignal(String reason)
	{
		super(InvalidShutdownSignalHelper.id());
		this.reason = reason;
	}
}
