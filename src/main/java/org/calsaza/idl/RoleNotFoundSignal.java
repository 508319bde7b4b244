/*
 * CORBA user exception whose repository id comes from RoleNotFoundSignalHelper.id().
 */
package org.calsaza.idl;

//
// IDL:org/calsaza/idl/RoleNotFoundSignal:1.0
//
final public class RoleNotFoundSignal
	extends org.omg.CORBA.UserException
{

	public RoleNotFoundSignal()
	{
		super(RoleNotFoundSignalHelper.id());
	}
}
