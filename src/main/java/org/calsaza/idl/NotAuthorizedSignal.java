/*
 * CORBA user exception whose reason starts out null and is filled in by
 * NotAuthorizedSignalHelper.read.
 */
package org.calsaza.idl;

//
// IDL:org/calsaza/idl/NotAuthorizedSignal:1.0
//
final public class NotAuthorizedSignal
	extends org.omg.CORBA.UserException
{
	public String reason = null;

	public NotAuthorizedSignal()
	{
		super(NotAuthorizedSignalHelper.id());
	}
}
