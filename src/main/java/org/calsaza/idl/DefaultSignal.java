package org.calsaza.idl;

final public class DefaultSignal
	extends org.omg.CORBA.UserException
{
	public String reason = "";

	/**
	 * Takes its repository id from InvalidRoleSignalHelper, so the two always agree.
	 */
	public DefaultSignal()
	{
		super(InvalidRoleSignalHelper.getRepositoryId());
	}
}
