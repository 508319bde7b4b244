package org.calsaza.idl;

final public class DefaultSignal
	extends org.omg.CORBA.UserException
{

	/**
	 * Takes its repository id from DefaultSignalHelper, so the two always agree.
	 */
	public DefaultSignal()
	{
		super(DefaultSignalHelper.id());
	}
}
