package org.calsaza.idl;

/**
 * IDL InvalidShutdownSignal. The body on the wire is one string; the helper's write sends
 * reason, its read drops it.
 */
public final class InvalidShutdownSignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public InvalidShutdownSignal()
	{
		super(InvalidShutdownSignalHelper.id());
	}

	public InvalidShutdownSignal(String reason)
	{
		super(InvalidShutdownSignalHelper.id());
		this.reason = reason;
	}
}
