/*
 * Holds the SensorNotFoundSignal repository ID and rebuilds that signal from a reply stream.
 */
package org.calsaza.idl.Hardware;

public abstract class SensorNotFoundSignalHelper
{
  private static String repositoryId = "IDL:org/calsaza/idl/Hardware/SensorNotFoundSignal:1.0";

  public static String getId ()
  {
    return repositoryId;
  }

  public static SensorNotFoundSignal read (org.omg.CORBA.portable.InputStream _in)
  {
    SensorNotFoundSignal _result = new SensorNotFoundSignal ();
    // Both strings are discarded, as the signal has no fields to fill.
    _in.read_string ();
    _in.read_string ();
    return _result;
  }
} // SensorNotFoundSignalHelper
