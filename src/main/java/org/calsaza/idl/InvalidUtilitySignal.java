package org.calsaza.idl;

final public class InvalidUtilitySignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Both constructors take the repository id from InvalidUtilityReasonHelper.
	 */
	public InvalidUtilitySignal()
	{
		super(InvalidUtilityReasonHelper.id());
	}

	public InvalidUtilitySignal(String _reason)
	{
		super(InvalidUtilityReasonHelper.id());
	}
}
