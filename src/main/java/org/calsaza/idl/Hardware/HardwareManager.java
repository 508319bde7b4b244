package org.calsaza.idl.Hardware;

/** Sensor management service.
 */
public interface HardwareManager extends org.omg.CORBA.portable.IDLEntity, org.calsaza.idl.Admin.Server, org.calsaza.idl.Hardware.HardwareManagerOperations {
}
