package org.calsaza.idl;

final public class SignalException
	extends org.omg.CORBA.UserException
{

	/**
	 * The repository id comes from SignalExceptionHelper, so the two always agree.
	 */
	public SignalException()
	{
		super(SignalExceptionHelper.id());
	}
}
