/*
 * Declares what an AuthManager adds to ServerOperations: two ways to authenticate, by user name
 * alone or by user name and password bytes, each returning a string, and an update that takes a
 * name and bytes.
 */
package org.calsaza.idl.Auth;

import org.calsaza.idl.Admin.ServerOperations;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.InvalidMemberSignal;

public interface AuthManagerOperations
	extends ServerOperations
{
	String authenticateByUserName(String userName)
		throws NotAuthorizedSignal, InvalidMemberSignal, InvalidSignal;
	String authenticateByUserNamePassword(byte[] userName, byte[] password)
		throws NotAuthorizedSignal, InvalidMemberSignal, InvalidSignal;
	void update(String name, byte[] state)
		throws NotAuthorizedSignal, InvalidMemberSignal, InvalidSignal;
} // interface AuthManagerOperations
