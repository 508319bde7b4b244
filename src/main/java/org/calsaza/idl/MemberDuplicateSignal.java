package org.calsaza.idl;

/**
 * IDL MemberDuplicateSignal. The body on the wire is one string, kept in reason.
 */
public final class MemberDuplicateSignal extends org.omg.CORBA.UserException
{
	public String reason = "";

	public MemberDuplicateSignal()
	{
		super(MemberDuplicateSignalHelper.id());
	}

	public MemberDuplicateSignal(String reason)
	{
		super(MemberDuplicateSignalHelper.id());
		this.reason = reason;
	}
}
