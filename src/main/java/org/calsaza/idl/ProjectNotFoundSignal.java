/*
 * CORBA user exception whose repository id comes from
 * ProjectNotFoundSignalHelper.getRepositoryId().
 */
package org.calsaza.idl;

final public class ProjectNotFoundSignal
	extends org.omg.CORBA.UserException
{

	public ProjectNotFoundSignal()
	{
		super(ProjectNotFoundSignalHelper.getRepositoryId());
	}
}
