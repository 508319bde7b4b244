/*
 * Remote Client reference type: an Agent that also offers the ClientOperations.
 */
package org.calsaza.idl.Admin;

public interface Client
	extends Agent, ClientOperations
{
}
