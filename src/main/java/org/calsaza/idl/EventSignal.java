package org.calsaza.idl;

final public class EventSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from EventSignalHelper, so the two always agree.
	 */
	public EventSignal()
	{
		super(EventSignalHelper.id());
	}
}
