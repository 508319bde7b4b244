package org.calsaza.idl.Hardware;

/** Represents the inability to find any sensors that match
the query.
 */
public final class SensorNotFoundSignal extends org.omg.CORBA.UserException
{
  public SensorNotFoundSignal ()
  {
    // The repository ID is passed up so the exception reports its IDL type.
    super (SensorNotFoundSignalHelper.getId ());
  }
} // SensorNotFoundSignal
