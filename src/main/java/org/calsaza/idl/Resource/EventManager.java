package org.calsaza.idl.Resource;

/**
 * Java-CORBA representation of the IDL interface EventManager.
 */
public interface EventManager
  extends org.omg.CORBA.portable.IDLEntity
  , org.calsaza.idl.Admin.Server
  , org.calsaza.idl.Resource.EventManagerOperations
{
}
