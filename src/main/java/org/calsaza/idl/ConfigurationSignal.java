package org.calsaza.idl;

/**
 * IDL InvalidProjectSignal. The body on the wire is one string; the helper's write sends
 * reason, its read drops it.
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
