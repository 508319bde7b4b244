package org.calsaza.idl.Resource.EventManagerPackage;

import org.calsaza.idl.TimestampHelper;

abstract public class NoNewEventsSignalHelper 
{
	//*******************************************************************
	//*						Data						  			*
	//*******************************************************************
	private static String repositoryId = "IDL:org/calsaza/idl/Resource/EventManager/NoNewEventsSignal:1.0";
	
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
	public static NoNewEventsSignal read(org.omg.CORBA.portable.InputStream input)
	{
		NoNewEventsSignal myException = new NoNewEventsSignal();
		
		// The repository id comes first, then a Timestamp through TimestampHelper; both are read in
		// this order only to advance the stream and are not kept.
		input.read_string();
		TimestampHelper.read(input);
		
		return myException;
	}
	
}
