package org.calsaza.idl.Equipment.signals;

public abstract class MachineNotFoundSignalHelper
{
  private static String repositoryId = "IDL:org/calsaza/idl/Equipment/EquipmentManager/MachineNotFoundSignal:1.0";

  public static String getId ()
  {
    return repositoryId;
  }

  public static MachineNotFoundSignal read (org.omg.CORBA.portable.InputStream _in)
  {
    MachineNotFoundSignal _result = new MachineNotFoundSignal ();
    // The signal has no members: only the repository ID is read, and dropped.
    _in.read_string ();
    return _result;
  }
} // MachineNotFoundSignalHelper
