package org.calsaza.idl;

final public class CommentSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Both constructors register the same repository id from CommentSignalHelper.
	 */
	public CommentSignal()
	{
		super(CommentSignalHelper.id());
	}

	public CommentSignal(String _reason)
	{
		super(CommentSignalHelper.id());
	}
}
