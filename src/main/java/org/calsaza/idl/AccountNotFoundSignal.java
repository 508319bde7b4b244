package org.calsaza.idl;

final public class AccountNotFoundSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from AccountNotFoundSignalHelper, so the two always agree.
	 */
	public AccountNotFoundSignal()
	{
		super(AccountNotFoundSignalHelper.id());
	}
}
