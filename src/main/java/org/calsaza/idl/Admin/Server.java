/*
 * Combines the Agent type with ServerOperations' owner and name operations.
 */
package org.calsaza.idl.Admin;

public interface Server
	extends Agent, ServerOperations
{
}
