/*
 * Holds the repository ID of MachineRetrievalFailedSignal and rebuilds that signal from a reply
 * stream; the signal's constructor takes its own ID from getId.
 */
package org.calsaza.idl.Equipment.signals;

abstract public class MachineRetrievalFailedSignalHelper
{
  private static String repositoryId = "IDL:org/calsaza/idl/Equipment/EquipmentManager/MachineRetrievalFailedSignal:1.0";

  public static String getId ()
  {
    return repositoryId;
  }

  public static MachineRetrievalFailedSignal read (org.omg.CORBA.portable.InputStream istream)
  {
    MachineRetrievalFailedSignal value = new MachineRetrievalFailedSignal ();
    // read and discard the repository ID
    istream.read_string ();
    return value;
  }
} // MachineRetrievalFailedSignalHelper
