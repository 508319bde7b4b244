package org.calsaza.idl;

final public class InvalidRoleSignal
	extends org.omg.CORBA.UserException
{
	public String reason = "";

	/**
	 * Takes its repository id from InvalidRoleSignalHelper, so the two always agree.
	 */
	public InvalidRoleSignal()
	{
		super(InvalidRoleSignalHelper.getRepositoryId());
	}
}
