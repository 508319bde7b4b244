package org.calsaza.idl;

/**
 * IDL DeploymentSignal of the Runtime Manager. The body on the wire is one string, kept in reason.
 */
public final class RuntimeSignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public RuntimeSignal()
	{
		super(DeploymentSignalHelper.id());
	}

	public RuntimeSignal(String reason)
	{
		super(DeploymentSignalHelper.id());
		this.reason = reason;
	}
}
