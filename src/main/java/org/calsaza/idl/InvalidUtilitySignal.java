package org.calsaza.idl;

/**
 * IDL InvalidUtilitySignal. The body on the wire is one string, which the helper's read drops.
 */
public final class InvalidUtilitySignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public InvalidUtilitySignal()
	{
		super(InvalidUtilitySignalHelper.id());
	}

	public InvalidUtilitySignal(String reason)
	{
		super(InvalidUtilitySignalHelper.id());
		this.reason = reason;
	}
}
