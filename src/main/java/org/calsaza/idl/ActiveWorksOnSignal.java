package org.calsaza.idl;

final public class ActiveWorksOnSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from ActiveWorksOnSignalHelper, so the two always agree.
	 */
	public ActiveWorksOnSignal()
	{
		super(ActiveWorksOnSignalHelper.id());
	}
}
