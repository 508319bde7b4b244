package org.calsaza.idl;

final public class AgentSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from ActiveWorksOnSignalHelper, so the two always agree.
	 */
	public AgentSignal()
	{
		super(ActiveWorksOnSignalHelper.id());
	}
}
