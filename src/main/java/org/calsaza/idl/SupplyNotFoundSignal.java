package org.calsaza.idl;

final public class SupplyNotFoundSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from SupplyNotFoundSignalHelper, so the two stay in step.
	 */
	public SupplyNotFoundSignal()
	{
		super(SupplyNotFoundSignalHelper.getRepositoryId());
	}
}
