package org.calsaza.idl;

/**
 * IDL InvalidProblemSignal. The body on the wire is one string, kept in reason.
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
