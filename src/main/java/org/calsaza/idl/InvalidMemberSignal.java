/*
 * CORBA user exception with a public reason field that starts out null.
 */
package org.calsaza.idl;

final public class InvalidMemberSignal
	extends org.omg.CORBA.UserException
{
	public String reason = null;

	public InvalidMemberSignal()
	{
		super(InvalidMemberSignalHelper.getRepositoryId());
	}
}
