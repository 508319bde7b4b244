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
    // Two strings are read from the stream and dropped. The returned signal carries none of them.
    String _id = _in.read_string ();
    _id = _in.read_string ();
    return _result;
  }
} // MachineNotFoundSignalHelper
