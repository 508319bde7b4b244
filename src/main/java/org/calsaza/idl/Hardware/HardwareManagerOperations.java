package org.calsaza.idl.Hardware;

/** Sensor management service.
 */
public interface HardwareManagerOperations extends org.calsaza.idl.Admin.ServerOperations 
{
  /** Get the sensors.
   */
  public org.calsaza.idl.Hardware.SensorInfo[] getSensors (java.lang.String machineId, java.lang.String sensorIds, boolean active)
    throws org.calsaza.idl.Hardware.SensorNotFoundSignal ;
  /** Get the readings of a sensor.
   */
  public org.calsaza.idl.ProblemDetail[] getReadings (java.lang.String machineId, java.lang.String sensorId, java.lang.String facility, org.calsaza.idl.Timestamp latest, org.calsaza.idl.Timestamp earliest)
    throws org.calsaza.idl.Hardware.SensorNotFoundSignal ;
} // HardwareManagerOperations
