package org.calsaza.idl.Reservation;

/**
 * Remote interface type that combines the IDLEntity marker, the Server base and the reservation
 * operations.
 */
public interface ReservationManager
	extends org.omg.CORBA.portable.IDLEntity, org.calsaza.idl.Admin.Server, ReservationManagerOperations
{
} // interface ReservationManager
