package org.calsaza.idl.Runtime;

/**
 * RuntimeManager server class. Manges all resources assigned to a runtime.
 */
public interface RuntimeManager
	extends
	org.omg.CORBA.portable.IDLEntity,
	org.calsaza.idl.Admin.Server,
	org.calsaza.idl.Runtime.RuntimeManagerOperations
{
}  // interface RuntimeManager
