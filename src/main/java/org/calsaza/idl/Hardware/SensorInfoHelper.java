package org.calsaza.idl.Hardware;

import org.calsaza.idl.AgentHelper;

abstract public class SensorInfoHelper
{
  public static org.calsaza.idl.Hardware.SensorInfo read (org.omg.CORBA.portable.InputStream istream)
  {
    // Fields are read in the exact order the sender wrote them. The stream carries no field names,
    // so moving or skipping one shifts every later value.
    org.calsaza.idl.Hardware.SensorInfo value = new org.calsaza.idl.Hardware.SensorInfo ();
    value.active = istream.read_boolean ();
    value.id = istream.read_string ();
    value.name = istream.read_string ();
    value.description = istream.read_string ();
    value.type = istream.read_string ();
    value.location = istream.read_string ();
    value.unit = istream.read_string ();
    value.precision = istream.read_long ();
    value.facility = istream.read_string ();
    value.minimum = istream.read_float ();
    value.maximum = istream.read_float ();
    value.lowerLimit = istream.read_float ();
    value.upperLimit = istream.read_float ();
    value.readOnly = istream.read_boolean ();
    value.created = AgentHelper.read (istream);
    value.modified = AgentHelper.read (istream);
    return value;
  }
} // SensorInfoHelper
