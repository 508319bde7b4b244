package org.calsaza.idl;

/**
 * IDL InvalidUtilitySignal (also called UtilityException and LookupSignal). The body on the wire
 * is one string, which the helper's read drops.
 */
public final class InvalidUtilitySignal2 extends org.omg.CORBA.UserException
{
	public String reason = "";

	public InvalidUtilitySignal2()
	{
		super(InvalidUtilitySignalHelper.id());
	}

	public InvalidUtilitySignal2(String reason)
	{
		super(InvalidUtilitySignalHelper.id());
		this.reason = reason;
	}
}
