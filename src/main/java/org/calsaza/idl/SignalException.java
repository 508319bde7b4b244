package org.calsaza.idl;

final public class SignalException
	extends org.omg.CORBA.UserException
{

	/**
	 * The repository id comes from ActiveChargesToSignalHelper, so the two always agree.
	 */
	public SignalException()
	{
		super(ActiveChargesToSignalHelper.getRepositoryId());
	}
}
