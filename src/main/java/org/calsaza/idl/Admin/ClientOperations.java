package org.calsaza.idl.Admin;

/**
 * The callback object of a user's session: it hears the Agent pushes and says what kind of party
 * it is.
 */
public interface ClientOperations
	extends AgentOperations
{
	boolean isServer();

	boolean wantsUpdates();
}
