package org.calsaza.idl;

/**
 * IDL UtilityDuplicateSignal. The body on the wire is one string, kept in reason.
 */
public final class UtilityDuplicateSignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public UtilityDuplicateSignal()
	{
		super(UtilityDuplicateSignalHelper.getRepositoryId());
	}

	public UtilityDuplicateSignal(String reason)
	{
		super(UtilityDuplicateSignalHelper.getRepositoryId());
		this.reason = reason;
	}
}
