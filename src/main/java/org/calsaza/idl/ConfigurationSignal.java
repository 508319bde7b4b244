package org.calsaza.idl;

/**
 * IDL InvalidProjectSignal. The body on the wire is one string, kept in reason.
 */
public final class ConfigurationSignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public ConfigurationSignal()
	{
		super(InvalidProjectSignalHelper.id());
	}

	public ConfigurationSignal(String reason)
	{
		super(InvalidProjectSignalHelper.id());
		this.reason = reason;
	}
}
