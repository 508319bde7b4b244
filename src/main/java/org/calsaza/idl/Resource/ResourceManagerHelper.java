/*
 * Holds the ResourceManager repository id and narrows a generic CORBA reference to
 * ResourceManager. A null reference yields null, and an existing ResourceManager is cast and
 * returned. Otherwise a new stub is made once the object confirms the id.
 */
package org.calsaza.idl.Resource;

/**
 * Java-CORBA representation of the helper class for the IDL
 * interface ResourceManager.
 */
public abstract class ResourceManagerHelper {
  private static String typeId = "IDL:org/calsaza/idl/Resource/ResourceManager:1.0";
  public static String id() { return typeId; }

  public static ResourceManager narrow(final org.omg.CORBA.Object obj) {
    if (obj == null) {
      return null;
    }
    else if (obj instanceof ResourceManager) {
      return (ResourceManager)obj;
    }
    else if (!obj._is_a(typeId)) {
      // The check may go to the remote object; an unsupported type fails with BAD_PARAM before any
      // stub exists.
      throw new org.omg.CORBA.BAD_PARAM();
    }

    org.omg.CORBA.portable.Delegate delegate =
      ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();

    // The stub receives the original delegate, so it talks to the same remote object.
    ResourceManagerStub result = new ResourceManagerStub();
    result._set_delegate(delegate);
    return result;
  }
}
