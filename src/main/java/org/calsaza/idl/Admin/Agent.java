/*
 * Remote Agent reference type: the pushed-event operations plus the CORBA object interfaces.
 */
package org.calsaza.idl.Admin;

public interface Agent
	extends AgentOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
