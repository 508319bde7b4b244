/*
 * Holds the repository id that EventServiceErrorSignal passes to its superclass, and rebuilds that
 * exception from a CORBA input stream.
 */
package org.calsaza.idl.Resource.EventManagerPackage;

abstract public class EventServiceErrorSignalHelper 
{
	//*******************************************************************
	//*						Data						  			*
	//*******************************************************************
	private static String repositoryId = "IDL:org/calsaza/idl/Resource/EventManager/EventServiceErrorSignal:1.0";
	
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
	public static EventServiceErrorSignal read(org.omg.CORBA.portable.InputStream input)
	{
		EventServiceErrorSignal myException = new EventServiceErrorSignal();
		
		// The repository id is read first, then an unsigned 64-bit value; both only advance the
		// stream and neither is stored on the returned exception.
		input.read_string();
		input.read_ulonglong();
		
		return myException;
	}
	
}
