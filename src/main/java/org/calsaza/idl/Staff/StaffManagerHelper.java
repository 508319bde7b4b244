/*
 * Turns a generic CORBA object reference into a StaffManager, reusing it when it already is one
 * and otherwise wrapping its delegate in a new StaffManagerStub.
 */
package org.calsaza.idl.Staff;

public abstract class StaffManagerHelper {
  public static StaffManager narrow(org.omg.CORBA.Object obj) {
    if (obj == null) {
      return null;
    } else if (obj instanceof StaffManager) {
      return (StaffManager) obj;
    } else if (!obj._is_a(repositoryId)) {
      throw new org.omg.CORBA.BAD_PARAM();
    } else {
      // The new stub shares the original reference's delegate, so calls through it reach the same
      // remote object.
      org.omg.CORBA.portable.Delegate del = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
      StaffManagerStub stub = new StaffManagerStub();
      stub._set_delegate(del);
      return stub;
    }
  }

  public static String id() { return repositoryId; }

  private static String repositoryId = "IDL:org/calsaza/idl/Staff/StaffManager:1.0";
}
