/*
 * CORBA user exception whose repository id comes from InvalidAgentSignalHelper.id().
 */
package org.calsaza.idl;

//
// IDL:org/calsaza/idl/InvalidAgentSignal:1.0
//
final public class InvalidAgentSignal
	extends org.omg.CORBA.UserException
{

	public InvalidAgentSignal()
	{
		super(InvalidAgentSignalHelper.id());
	}
}
