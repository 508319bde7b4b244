package org.calsaza.idl.Admin;

import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.TertiarySignal;

public interface AdminManagerOperations
{
	/**
	 * The IOR string of the manager registered under name, such as "Equipment Manager".
	 */
	String getManagerIor(String name) throws TertiarySignal;

	/**
	 * Enters the client of a logged-in user; the result is the session key.
	 */
	String register(String userId, Client client, String ticket)
		throws NotAuthorizedSignal, InvalidSignal;

	void deregister(String userId, Client client, String sessionKey, String ticket);

	/**
	 * Keeps the session alive; false once the server no longer knows the session key.
	 */
	boolean heartbeat(String sessionKey);
}
