package org.calsaza.idl;

final public class ShutdownSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from ShutdownSignalHelper, so the two stay in step.
	 */
	public ShutdownSignal()
	{
		super(ShutdownSignalHelper.id());
	}
}
