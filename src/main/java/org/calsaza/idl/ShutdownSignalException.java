package org.calsaza.idl;

final public class ShutdownSignalException
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from SupplyNotFoundSignalHelper, so the two stay in step.
	 */
	public ShutdownSignalException()
	{
		super(SupplyNotFoundSignalHelper.getRepositoryId());
	}
}
