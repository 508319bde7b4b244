package org.calsaza.idl.Hardware;

/** Sensor management service.
 */
abstract public class HardwareManagerHelper
{
  /** The IDL name for this interface.
   */
  private static String id = "IDL:org/calsaza/idl/Hardware/HardwareManager:1.0";
  public static String id() { return id; }

  /** Extract typed interface. Given a CORBA object,
  we need to narrow it to be the proper type for this interface.
   */
  public static org.calsaza.idl.Hardware.HardwareManager narrow (org.omg.CORBA.Object obj)
  {
    // A null reference narrows to null. An object already of this type is returned unchanged.
    // Anything that fails the _is_a check raises BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof org.calsaza.idl.Hardware.HardwareManager)
      return (org.calsaza.idl.Hardware.HardwareManager) obj;
    else if (!obj._is_a (id))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
      // The new stub takes over obj's delegate, so its calls reach the same remote object.
      org.calsaza.idl.Hardware.HardwareManagerStub stub = new org.calsaza.idl.Hardware.HardwareManagerStub ();
      stub._set_delegate (delegate);
      return stub;
    }
  }
} // HardwareManagerHelper
