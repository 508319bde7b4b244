package org.calsaza.idl;

final public class InvalidEventidSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from InvalidEventIdSignalHelper, so the two always agree.
	 */
	public InvalidEventidSignal()
	{
		super(InvalidEventIdSignalHelper.getRepositoryId());
	}
}
