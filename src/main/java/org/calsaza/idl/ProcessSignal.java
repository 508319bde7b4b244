package org.calsaza.idl;

final public class ProcessSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from UtilityNotFoundSignalHelper, so the two always agree.
	 */
	public ProcessSignal()
	{
		super(UtilityNotFoundSignalHelper.getRepositoryId());
	}
}
