package org.calsaza.idl;

/**
 * IDL InvalidShutdownSignal. The body on the wire is one string; the helper's write sends
 * reason, its read drops it.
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
