package org.calsaza.idl;

/**
 * IDL MemberNotFoundSignal. The body on the wire is one string, which the helper's read drops.
 */
public final class MemberNotFoundSignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public MemberNotFoundSignal()
	{
		super(MemberNotFoundSignalHelper.getRepositoryId());
	}

	public MemberNotFoundSignal(String reason)
	{
		super(MemberNotFoundSignalHelper.getRepositoryId());
		this.reason = reason;
	}
}
