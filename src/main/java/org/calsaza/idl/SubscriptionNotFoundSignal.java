package org.calsaza.idl;

final public class SubscriptionNotFoundSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Both constructors register the same repository id from SubscriptionNotFoundSignalHelper.
	 */
	public SubscriptionNotFoundSignal()
	{
		super(SubscriptionNotFoundSignalHelper.id());
	}

	public SubscriptionNotFoundSignal(String _reason)
	{
		super(SubscriptionNotFoundSignalHelper.id());
	}
}
