package org.calsaza.idl.Runtime;

//C R E A T E D   C L A S S   S I G N A T U R E
//***************************************************************************
/**
 * Runtime Manager Exception.
 */
abstract public class ServerErrorExceptionHelper 
{
	//*******************************************************************
	//*						Data						  			*
	//*******************************************************************
	private static String repositoryId = "IDL:org/calsaza/idl/Runtime/ServerErrorException:1.0";
	
	//-------------------------------------------------------------------
	/**
	 * Returns the repository ID for this Exception.
	 */
	public static String getRepositoryId()
	{
		return repositoryId;
	}

	//-------------------------------------------------------------------
	/**
	 * Reads the InputStream into a new exception object.
	 */
	public static ServerErrorException read(org.omg.CORBA.portable.InputStream input)
	{
		ServerErrorException myException = new ServerErrorException();
		
		input.read_string();	// consume repository id.
		
		// The message is read before the error code, matching the sender's marshalling; swapping
		// these reads would misparse the stream. Both values are copied onto the returned
		// exception.
		myException.message = input.read_string();
		myException.errorCode = input.read_short();
		
		return myException;
	}
	
}
