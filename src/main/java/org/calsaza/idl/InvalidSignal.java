package org.calsaza.idl;

final public class InvalidSignal
	extends org.omg.CORBA.UserException
{
	public String reason = "";

	/**
	 * The repository id comes only from InvalidTicketSignalHelper, never passed in by callers.
	 */
	public InvalidSignal()
	{
		super(InvalidTicketSignalHelper.getRepositoryId());
	}
}
