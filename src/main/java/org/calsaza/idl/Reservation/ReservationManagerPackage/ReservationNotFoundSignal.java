/*
 * Checked CORBA user exception with no fields, whose repository id comes from
 * ReservationNotFoundSignalHelper.
 */
package org.calsaza.idl.Reservation.ReservationManagerPackage;

public final class ReservationNotFoundSignal extends org.omg.CORBA.UserException {

	  /**
	   * Empty constructor.
	   */
	public ReservationNotFoundSignal() {
		super(ReservationNotFoundSignalHelper.getTypeId());
	}
}
