package org.calsaza.idl;

final public class UtilitySignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from InvalidEventIdSignalHelper, so the two always agree.
	 */
	public UtilitySignal()
	{
		super(InvalidEventIdSignalHelper.getRepositoryId());
	}
}
