/*
 * Encodes a SensorInfo array as a 32-bit length followed by each element via SensorInfoHelper, and
 * decodes it back in the same order.
 */
package org.calsaza.idl.Hardware;

abstract public class SensorInfoSeqHelper
{
  public static org.calsaza.idl.Hardware.SensorInfo[] read (org.omg.CORBA.portable.InputStream istream)
  {
    org.calsaza.idl.Hardware.SensorInfo[] value = null;
    int _len0 = istream.read_long ();
    // The array is sized from the count on the wire, so a count of zero yields an empty array
    // rather than null.
    value = new org.calsaza.idl.Hardware.SensorInfo[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = org.calsaza.idl.Hardware.SensorInfoHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.calsaza.idl.Hardware.SensorInfo[] value)
  {
    ostream.write_long (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      org.calsaza.idl.Hardware.SensorInfoHelper.write (ostream, value[_i0]);
  }

} // SensorInfoSeqHelper
