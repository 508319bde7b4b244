package org.calsaza.idl;

final public class EventSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from AccountNotFoundSignalHelper, so the two always agree.
	 */
	public EventSignal()
	{
		super(AccountNotFoundSignalHelper.id());
	}
}
