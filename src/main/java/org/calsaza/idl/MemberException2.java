package org.calsaza.idl;

/**
 * IDL MemberNotFoundSignal. The body on the wire is one string, which the helper's read drops.
 */
public final class MemberException2 extends org.omg.CORBA.UserException
{
	public String reason = "";

	public MemberException2()
	{
		super(MemberNotFoundSignalHelper.getRepositoryId());
	}

	public MemberException2(String reason)
	{
		super(MemberNotFoundSignalHelper.getRepositoryId());
		this.reason = reason;
	}
}
