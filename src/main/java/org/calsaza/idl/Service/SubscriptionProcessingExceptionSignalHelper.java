/*
 * Holds the repository id used by SubscriptionProcessingExceptionSignal and rebuilds that
 * exception from a CORBA input stream.
 */
package org.calsaza.idl.Service;

abstract public class SubscriptionProcessingExceptionSignalHelper 
{
	//*******************************************************************
	//*						Data						  			*
	//*******************************************************************
	private static String repositoryId = "IDL:org/calsaza/idl/Service/SubscriptionProcessingExceptionSignal:1.0";
	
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
	public static SubscriptionProcessingExceptionSignal read(org.omg.CORBA.portable.InputStream input)
	{
		SubscriptionProcessingExceptionSignal myException = new SubscriptionProcessingExceptionSignal();
		
		// The id comes first on the stream, so it must be read before the message; otherwise
		// message would receive the id.
		input.read_string();	// consume repository id.
		
		// message is the only field read, so the returned exception carries the error text and
		// nothing else.
		myException.message = input.read_string();
		
		return myException;
	}
	
}
