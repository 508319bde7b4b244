package org.calsaza.idl;

/**
 * IDL ProjectNotFoundSignal. The body on the wire is one string, which the helper's read drops.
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
