package org.calsaza.idl.Admin;

/**
 * The operations every manager carries besides its own: the Agent pushes, its owner and its name.
 */
public interface ServerOperations
	extends AgentOperations
{
	org.omg.CORBA.Any getOwner();

	void setOwner(org.omg.CORBA.Any val);

	String getName();

	boolean isNamed(String id);
}
