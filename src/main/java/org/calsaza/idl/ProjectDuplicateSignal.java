package org.calsaza.idl;

final public class ProjectDuplicateSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from ProjectDuplicateSignalHelper, so the two stay in step.
	 */
	public ProjectDuplicateSignal()
	{
		super(ProjectDuplicateSignalHelper.id());
	}
}
