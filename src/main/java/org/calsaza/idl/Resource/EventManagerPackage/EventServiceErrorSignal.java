package org.calsaza.idl.Resource.EventManagerPackage;

//C R E A T E D   C L A S S   S I G N A T U R E
//*****************************************************************
/**
 * This class represents an error signalled by the Event Service.
 */
public final class EventServiceErrorSignal extends org.omg.CORBA.UserException
{
	//========================================================================
	//                      CONSTRUCTOR
	//========================================================================
	public EventServiceErrorSignal()
	{
		// The helper's repository id is passed as the message; the helper's reader keeps no wire
		// values, so nothing else is set.
		super(EventServiceErrorSignalHelper.getRepositoryId());
	}

}
