package org.calsaza.idl;

/**
 * IDL ProjectNotFoundSignal. The body on the wire is one string, kept in reason.
 */
public final class ProjectSignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public ProjectSignal()
	{
		super(ProjectNotFoundSignalHelper.getRepositoryId());
	}

	public ProjectSignal(String reason)
	{
		super(ProjectNotFoundSignalHelper.getRepositoryId());
		this.reason = reason;
	}
}
