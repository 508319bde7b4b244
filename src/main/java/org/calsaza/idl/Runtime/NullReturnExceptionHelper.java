package org.calsaza.idl.Runtime;

//C R E A T E D   C L A S S   S I G N A T U R E
//***************************************************************************
/**
 * Return for operation on null data.
 */
abstract public class NullReturnExceptionHelper 
{
	//*******************************************************************
	//*						Data						  			*
	//*******************************************************************
	private static String repositoryId = "IDL:org/calsaza/idl/Runtime/NullReturnException:1.0";
	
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
	public static NullReturnException read(org.omg.CORBA.portable.InputStream input)
	{
		// The returned exception carries nothing from the stream. The string and short after the
		// repository id are still read so the stream stays positioned after this exception.
		NullReturnException myException = new NullReturnException();
		
		input.read_string();	// consume repository id.
		
		// remaining fields are read and discarded.
		input.read_string();
		input.read_short();
		
		return myException;
	}
	
}
