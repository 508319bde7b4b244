package org.calsaza.idl.Reservation;

import org.calsaza.idl.Activity;
import org.calsaza.idl.Admin.ServerOperations;
import org.calsaza.idl.Reservation.ReservationManagerPackage.ReservationDuplicateSignal;
import org.calsaza.idl.Reservation.ReservationManagerPackage.ReservationNotFoundSignal;

/**
 * Reservations are Activities of type "reservation". The String argument is the user making the
 * change.
 */
public interface ReservationManagerOperations
	extends ServerOperations
{
	/**
	 * Stores the reservations and returns them as stored. A clash with an existing one raises
	 * ReservationDuplicateSignal.
	 */
	Activity[] makeReservations(Activity[] reservations, String user)
		throws ReservationDuplicateSignal;

	void deleteReservations(Activity[] reservations, String user)
		throws ReservationNotFoundSignal;

	/**
	 * The reservations between the low and the high template ("*" matches any string).
	 */
	Activity[] findReservations(Activity low, Activity high);
} // interface ReservationManagerOperations
