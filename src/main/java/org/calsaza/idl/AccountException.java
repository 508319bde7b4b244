package org.calsaza.idl;

/**
 * IDL InvalidAccountSignal. The body on the wire is one string, kept in reason.
 */
public final class AccountException extends org.omg.CORBA.UserException
{
	public String reason = "";

	public AccountException()
	{
		super(InvalidAccountSignalHelper.id());
	}

	public AccountException(String reason)
	{
		super(InvalidAccountSignalHelper.id());
		this.reason = reason;
	}
}
