package org.calsaza.idl;

final public class InvalidSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * The repository id comes only from InvalidSignalHelper, never passed in by callers.
	 */
	public InvalidSignal()
	{
		super(InvalidSignalHelper.id());
	}
}
