package org.calsaza.idl;

final public class SubscriptionDuplicateSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Both constructors take the repository id from SubscriptionDuplicateSignalHelper.
	 */
	public SubscriptionDuplicateSignal()
	{
		super(SubscriptionDuplicateSignalHelper.id());
	}

	public SubscriptionDuplicateSignal(String _reason)
	{
		super(SubscriptionDuplicateSignalHelper.id());
	}
}
