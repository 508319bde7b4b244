/*
 * Joins Server and AuthManagerOperations into one CORBA object type.
 */
package org.calsaza.idl.Auth;

import org.omg.CORBA.portable.IDLEntity;
import org.calsaza.idl.Admin.Server;

public interface AuthManager
	extends IDLEntity, Server, AuthManagerOperations
{
} // interface AuthManager
