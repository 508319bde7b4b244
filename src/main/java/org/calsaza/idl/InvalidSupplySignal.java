package org.calsaza.idl;

/**
 * IDL InvalidSupplySignal (also called SupplyUnavailableSignal). The body on the wire is one
 * string, kept in reason.
 */
public final class InvalidSupplySignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public InvalidSupplySignal()
	{
		super(InvalidSupplySignalHelper.id());
	}

	public InvalidSupplySignal(String reason)
	{
		super(InvalidSupplySignalHelper.id());
		this.reason = reason;
	}
}
