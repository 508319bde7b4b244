/*
 * CORBA user exception whose repository id comes from InvalidProcessSignalHelper.id().
 */
package org.calsaza.idl;

//
// IDL:org/calsaza/idl/InvalidProcessSignal:1.0
//
final public class InvalidProcessSignal
	extends org.omg.CORBA.UserException
{

	public InvalidProcessSignal()
	{
		super(InvalidProcessSignalHelper.id());
	}
}
