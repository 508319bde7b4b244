package org.calsaza.idl;

final public class UtilitySignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from UtilitySignalHelper, so the two always agree.
	 */
	public UtilitySignal()
	{
		super(UtilitySignalHelper.id());
	}
}
