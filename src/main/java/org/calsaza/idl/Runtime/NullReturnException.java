package org.calsaza.idl.Runtime;

// C R E A T E D   C L A S S   S I G N A T U R E
//*****************************************************************
/**
 * Return for operation on null data.
 */
public final class NullReturnException
		extends
			org.omg.CORBA.UserException
{
	//========================================================================
	// CONSTRUCTOR
	//========================================================================
	public NullReturnException()
	{
		// The repository id doubles as the message; this exception carries no other data.
		super(NullReturnExceptionHelper.getRepositoryId());
	}

}
