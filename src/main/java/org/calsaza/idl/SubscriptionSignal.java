package org.calsaza.idl;

/**
 * IDL InvalidSupplySignal (also called SupplyUnavailableSignal). The body on the wire is one
 * string, kept in reason.
 */
public final class SubscriptionSignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public SubscriptionSignal()
	{
		super(InvalidSupplySignalHelper.id());
	}

	public SubscriptionSignal(String reason)
	{
		super(InvalidSupplySignalHelper.id());
		this.reason = reason;
	}
}
