package org.calsaza.idl;

/**
 * IDL InvalidProblemSignal. The body on the wire is one string; the helper's write sends
 * reason, its read drops it.
 */
public final class InvalidProblemSignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public InvalidProblemSignal()
	{
		super(InvalidProblemSignalHelper.id());
	}

	public InvalidProblemSignal(String reason)
	{
		super(InvalidProblemSignalHelper.id());
		this.reason = reason;
	}
}
