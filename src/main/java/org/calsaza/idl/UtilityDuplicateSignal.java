package org.calsaza.idl;

/**
 * IDL UtilityDuplicateSignal. The body on the wire is one string; the helper's write sends
 * reason, its read drops it.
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
