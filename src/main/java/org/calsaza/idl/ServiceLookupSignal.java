package org.calsaza.idl;

/**
 * A service name that the directory does not know. The body on the wire is one string, kept in
 * reason.
 */
public final class ServiceLookupSignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public ServiceLookupSignal()
	{
		super(ServiceLookupSignalHelper.id());
	}

	public ServiceLookupSignal(String reason)
	{
		super(ServiceLookupSignalHelper.id());
		this.reason = reason;
	}
}
