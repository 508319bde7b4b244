package org.calsaza.idl;

final public class ShutdownSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from ProjectDuplicateSignalHelper, so the two stay in step.
	 */
	public ShutdownSignal()
	{
		super(ProjectDuplicateSignalHelper.id());
	}
}
