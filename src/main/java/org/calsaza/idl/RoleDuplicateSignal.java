/*
 * CORBA user exception whose repository id comes from RoleDuplicateSignalHelper.id().
 */
package org.calsaza.idl;

//
// IDL:org/calsaza/idl/RoleDuplicateSignal:1.0
//
final public class RoleDuplicateSignal
	extends org.omg.CORBA.UserException
{

	public RoleDuplicateSignal()
	{
		super(RoleDuplicateSignalHelper.id());
	}
}
