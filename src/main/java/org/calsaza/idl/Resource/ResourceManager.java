/*
 * Declares the ResourceManager remote type from IDLEntity, Server and ResourceManagerOperations.
 */
package org.calsaza.idl.Resource;

public interface ResourceManager
  extends org.omg.CORBA.portable.IDLEntity
  , org.calsaza.idl.Admin.Server
  , org.calsaza.idl.Resource.ResourceManagerOperations
{
}
