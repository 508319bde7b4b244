package org.calsaza.idl.Equipment.signals;

/** Represents the inability to find any machines that match
the query.
 */
public final class MachineNotFoundSignal extends org.omg.CORBA.UserException
{
  public MachineNotFoundSignal ()
  {
    // The repository ID is passed up so the exception reports its IDL type.
    super (MachineNotFoundSignalHelper.getId ());
  }
} // MachineNotFoundSignal
