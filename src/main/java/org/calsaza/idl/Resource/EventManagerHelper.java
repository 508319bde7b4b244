/*
 * Supplies the EventManager repository id and narrows a generic CORBA reference. A null reference
 * stays null, and an existing EventManager is returned as is. Any other reference gets a new stub
 * once _is_a confirms the type.
 */
package org.calsaza.idl.Resource;

/**
 * Java-CORBA representation of the helper class for the IDL
 * interface EventManager.
 */
public abstract class EventManagerHelper {
  private static String typeId = "IDL:org/calsaza/idl/Resource/EventManager:1.0";
  public static String id() { return typeId; }

  public static EventManager narrow(final org.omg.CORBA.Object obj) {
    if (obj == null) {
      return null;
    }
    else if (obj instanceof EventManager) {
      return (EventManager)obj;
    }
    else if (!obj._is_a(typeId)) {
      // _is_a may ask the remote object; a reference that does not support this id is rejected
      // here rather than on a later call.
      throw new org.omg.CORBA.BAD_PARAM();
    }

    // The new stub takes this delegate, so calls on it reach the same remote object as obj.
    org.omg.CORBA.portable.Delegate delegate =
      ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();

    EventManagerStub result = new EventManagerStub();
    result._set_delegate(delegate);
    return result;
  }
}
