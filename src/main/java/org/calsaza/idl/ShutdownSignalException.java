package org.calsaza.idl;

final public class ShutdownSignalException
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from ShutdownSignalExceptionHelper, so the two stay in step.
	 */
	public ShutdownSignalException()
	{
		super(ShutdownSignalExceptionHelper.id());
	}
}
