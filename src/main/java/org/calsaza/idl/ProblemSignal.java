package org.calsaza.idl;

final public class ProblemSignal
	extends org.omg.CORBA.UserException
{
	/**
	 * Null unless a caller assigns it after construction.
	 */
	public String reason = null;

	public ProblemSignal()
	{
		super(InvalidMemberSignalHelper.getRepositoryId());
	}
}
