package org.calsaza.idl;

/**
 * IDL MemberDuplicateSignal. The body on the wire is one string, kept in reason.
 */
public final class MemberException extends org.omg.CORBA.UserException
{
	public String reason = "";

	public MemberException()
	{
		super(MemberDuplicateSignalHelper.id());
	}

	public MemberException(String reason)
	{
		super(MemberDuplicateSignalHelper.id());
		this.reason = reason;
	}
}
