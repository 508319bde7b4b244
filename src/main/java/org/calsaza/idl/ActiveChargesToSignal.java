package org.calsaza.idl;

final public class ActiveChargesToSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * The repository id comes from ActiveChargesToSignalHelper, so the two always agree.
	 */
	public ActiveChargesToSignal()
	{
		super(ActiveChargesToSignalHelper.getRepositoryId());
	}
}
