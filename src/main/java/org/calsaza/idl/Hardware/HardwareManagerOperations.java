package org.calsaza.idl.Hardware;

/** Sensor management service.
 */
public interface HardwareManagerOperations extends org.calsaza.idl.Admin.ServerOperations 
{
  /** Get the sensors.
   */
  public org.calsaza.idl.Hardware.SensorInfo[] getSensors (java.lang.String category, java.lang.String facilityId, boolean active)
    throws org.calsaza.idl.Hardware.SensorNotFoundSignal ;
  /** Get the readings of a sensor.
   */
  public org.calsaza.idl.Reading[] getReadings (java.lang.String sensorName, java.lang.String category, java.lang.String facilityId, org.calsaza.idl.Timestamp start, org.calsaza.idl.Timestamp end)
    throws org.calsaza.idl.Hardware.SensorNotFoundSignal ;
} // HardwareManagerOperations
