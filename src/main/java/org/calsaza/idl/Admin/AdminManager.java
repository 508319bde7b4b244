/*
 * Remote AdminManager reference type: its operations plus the CORBA object interfaces.
 */
package org.calsaza.idl.Admin;

public interface AdminManager
	extends AdminManagerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
