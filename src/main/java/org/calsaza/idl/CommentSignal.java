package org.calsaza.idl;

final public class CommentSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Both constructors register the same repository id from SubscriptionNotFoundSignalHelper.
	 */
	public CommentSignal()
	{
		super(SubscriptionNotFoundSignalHelper.id());
	}

	public CommentSignal(String _reason)
	{
		super(SubscriptionNotFoundSignalHelper.id());
	}
}
