package org.calsaza.idl;

final public class ShutdownSignalException
	extends org.omg.CORBA.UserException
{
	public String reason = "";

	/**
	 * Takes its repository id from SupplyNotFoundSignalHelper, so the two stay in step.
	 */
	public ShutdownSignalException()
	{
		super(SupplyNotFoundSignalHelper.getRepositoryId());
	}
}
