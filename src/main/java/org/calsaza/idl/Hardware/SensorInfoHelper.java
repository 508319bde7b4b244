/*
 * Converts a SensorInfo struct to and from a CDR stream field by field. Read and write must list
 * the same sixteen fields in the same order, because the stream carries no field names.
 */
package org.calsaza.idl.Hardware;

import org.calsaza.idl.TimestampHelper;

abstract public class SensorInfoHelper
{
  public static org.calsaza.idl.Hardware.SensorInfo read (org.omg.CORBA.portable.InputStream istream)
  {
    org.calsaza.idl.Hardware.SensorInfo value = new org.calsaza.idl.Hardware.SensorInfo ();
    // isNull is the first field on the wire and is read like any other; every later field is still
    // read even when it is true.
    value.isNull = istream.read_boolean ();
    value.id = istream.read_string ();
    value.name = istream.read_string ();
    value.lab = istream.read_string ();
    value.type = istream.read_string ();
    value.facility = istream.read_string ();
    value.sunspotAddress = istream.read_string ();
    // read_long yields a 32-bit CORBA long into sensorId, matching the write_long call in write.
    value.sensorId = istream.read_long ();
    value.units = istream.read_string ();
    value.minimum = istream.read_float ();
    value.maximum = istream.read_float ();
    value.lowAlarm = istream.read_float ();
    value.highAlarm = istream.read_float ();
    value.active = istream.read_boolean ();
    // Both timestamps are decoded by TimestampHelper, begin date first.
    value.bdate = TimestampHelper.read (istream);
    value.edate = TimestampHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.calsaza.idl.Hardware.SensorInfo value)
  {
    // Every field is written unconditionally, whatever isNull holds.
    ostream.write_boolean (value.isNull);
    ostream.write_string (value.id);
    ostream.write_string (value.name);
    ostream.write_string (value.lab);
    ostream.write_string (value.type);
    ostream.write_string (value.facility);
    ostream.write_string (value.sunspotAddress);
    ostream.write_long (value.sensorId);
    ostream.write_string (value.units);
    ostream.write_float (value.minimum);
    ostream.write_float (value.maximum);
    ostream.write_float (value.lowAlarm);
    ostream.write_float (value.highAlarm);
    ostream.write_boolean (value.active);
    TimestampHelper.write (ostream, value.bdate);
    TimestampHelper.write (ostream, value.edate);
  }
} // SensorInfoHelper
