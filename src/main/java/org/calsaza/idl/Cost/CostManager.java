/*
 * Joins Server and CostManagerOperations into one CORBA object type.
 */
package org.calsaza.idl.Cost;

import org.omg.CORBA.portable.IDLEntity;
import org.calsaza.idl.Admin.Server;

public interface CostManager
	extends IDLEntity, Server, CostManagerOperations
{
} // interface CostManager
