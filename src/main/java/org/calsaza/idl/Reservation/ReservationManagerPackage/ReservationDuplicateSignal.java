/*
 * Checked CORBA user exception with no fields, whose repository id comes from
 * ReservationDuplicateSignalHelper.
 */
package org.calsaza.idl.Reservation.ReservationManagerPackage;

public final class ReservationDuplicateSignal extends org.omg.CORBA.UserException {

	  /**
	   * Empty constructor.
	   */
	public ReservationDuplicateSignal() {
		super(ReservationDuplicateSignalHelper.getTypeId());
	}
}
