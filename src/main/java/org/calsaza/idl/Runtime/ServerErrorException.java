package org.calsaza.idl.Runtime;

// C R E A T E D   C L A S S   S I G N A T U R E
//***************************************************************************
/**
 * Exception for Runtime Manager operations.
 */
public final class ServerErrorException
		extends
			org.omg.CORBA.UserException
{
	//------------------------------------------------------------------------
	/**
	 * Error message
	 */
	public String message = null;

	//------------------------------------------------------------------------
	/**
	 * Error code
	 */
	public short errorCode = 0;
	
	//========================================================================
	// CONSTRUCTOR
	//========================================================================
	public ServerErrorException()
	{
		// message stays null and errorCode 0 unless they are set, as
		// ServerErrorExceptionHelper.read does after constructing the exception.
		super(ServerErrorExceptionHelper.getRepositoryId());
	}
}
