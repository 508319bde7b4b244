package org.calsaza.idl.Service;

//C R E A T E D   C L A S S   S I G N A T U R E
//***************************************************************************
/**
 * This exception will be thrown when the service manager encounters an error 
 * when processing a service.
 */
public final class SubscriptionProcessingExceptionSignal extends org.omg.CORBA.UserException
{
	//========================================================================
	//                      D A T A ' S
	//========================================================================
	//------------------------------------------------------------------------
	/**
	 * Error message
	 */
	public String message = null;

	
	//========================================================================
	//                      CONSTRUCTOR
	//========================================================================
	public SubscriptionProcessingExceptionSignal()
	{
		// message stays null after construction. The helper's read fills it from the stream, and a
		// locally created instance keeps null unless the caller assigns it.
		super(SubscriptionProcessingExceptionSignalHelper.getRepositoryId());
	}

}
