package org.calsaza.idl.Resource.EventManagerPackage;

//C R E A T E D   C L A S S   S I G N A T U R E
//*****************************************************************
/**
 * This exception reports to the caller that there are no new events.
 */
public final class NoNewEventsSignal extends org.omg.CORBA.UserException
{
	//========================================================================
	//                      CONSTRUCTOR
	//========================================================================
	public NoNewEventsSignal()
	{
		// The repository id becomes the exception's message, so getMessage() returns it rather
		// than any event text.
		super(NoNewEventsSignalHelper.getRepositoryId());
	}

}
