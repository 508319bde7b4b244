package org.calsaza.idl;

final public class UtilityNotFoundSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from UtilityNotFoundSignalHelper, so the two always agree.
	 */
	public UtilityNotFoundSignal()
	{
		super(UtilityNotFoundSignalHelper.getRepositoryId());
	}
}
