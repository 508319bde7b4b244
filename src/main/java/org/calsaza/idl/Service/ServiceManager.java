package org.calsaza.idl.Service;

/**
 * Service manager server class.
 */
public interface ServiceManager
	extends
	org.omg.CORBA.portable.IDLEntity,
	org.calsaza.idl.Admin.Server,
	org.calsaza.idl.Service.ServiceManagerOperations
{
}  // interface ServiceManager
