package org.calsaza.idl;

/**
 * IDL InvalidProblemSignal. The body on the wire is one string; the helper's write sends
 * reason, its read drops it.
 */
public final class ClearProblemSignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public ClearProblemSignal()
	{
		super(InvalidProblemSignalHelper.id());
	}

	public ClearProblemSignal(String reason)
	{
		super(InvalidProblemSignalHelper.id());
		this.reason = reason;
	}
}
