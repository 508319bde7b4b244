/*
 * Proxy answering isServer and wantsUpdates through the inherited askBoolean by operation name,
 * and reporting the Client and Agent repository ids.
 */
package org.calsaza.idl.Admin;

/**
 * Client-side proxy of a user's callback object.
 */
public final class ClientStub
	extends AgentStub
	implements Client
{
	private static String[] repositoryIds = {
		"IDL:org/calsaza/idl/Admin/Client:1.0",
		"IDL:org/calsaza/idl/Admin/Agent:1.0"
	};

	public boolean isServer()
	{
		return askBoolean("isServer");
	}

	public boolean wantsUpdates()
	{
		return askBoolean("wantsUpdates");
	}

	public String[] _ids()
	{
		return (String[]) repositoryIds.clone();
	}
}
