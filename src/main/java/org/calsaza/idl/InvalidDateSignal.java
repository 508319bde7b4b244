package org.calsaza.idl;

/**
 * IDL InvalidDateSignal. The body on the wire is the rejected Timestamp.
 */
public final class InvalidDateSignal extends org.omg.CORBA.UserException
{
	public Timestamp date = new Timestamp();

	public InvalidDateSignal()
	{
		super(InvalidDateSignalHelper.getRepositoryId());
	}

	public InvalidDateSignal(Timestamp date)
	{
		super(InvalidDateSignalHelper.getRepositoryId());
		this.date = date;
	}
}
