package org.calsaza.idl.Equipment;

/** Machine management service.
 */
public interface EquipmentManager extends org.omg.CORBA.portable.IDLEntity, org.calsaza.idl.Admin.Server, org.calsaza.idl.Equipment.EquipmentManagerOperations {
}
