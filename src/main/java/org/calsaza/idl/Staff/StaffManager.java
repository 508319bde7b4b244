/*
 * Combines the Server type, the StaffManager operations and the IDL entity marker into one remote
 * interface type.
 */
package org.calsaza.idl.Staff;

import org.omg.CORBA.portable.IDLEntity;
import org.calsaza.idl.Admin.Server;

public interface StaffManager extends IDLEntity, Server, StaffManagerOperations {}
