package org.calsaza.idl.Equipment.signals;

/** Represents the retrieval of a machine failing.
 */
public final class MachineRetrievalFailedSignal extends org.omg.CORBA.UserException
{
  public MachineRetrievalFailedSignal ()
  {
    // The repository ID is passed up so the exception reports its IDL type.
    super (MachineRetrievalFailedSignalHelper.getId ());
  }
} // MachineRetrievalFailedSignal
