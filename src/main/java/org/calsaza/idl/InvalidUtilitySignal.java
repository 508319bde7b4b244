package org.calsaza.idl;

final public class InvalidUtilitySignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Both constructors take the repository id from SubscriptionDuplicateSignalHelper.
	 */
	public InvalidUtilitySignal()
	{
		super(SubscriptionDuplicateSignalHelper.id());
	}

	public InvalidUtilitySignal(String _reason)
	{
		super(SubscriptionDuplicateSignalHelper.id());
	}
}
