package org.calsaza.idl.Reservation.ReservationManagerPackage;

import org.omg.CORBA.portable.InputStream;
import org.calsaza.idl.ActivityHelper;

public abstract class ReservationDuplicateSignalHelper {
	private static String typeId =
			"IDL:org/calsaza/idl/Reservation/ReservationManager/ReservationDuplicateSignal:1.0";

	public static String getTypeId() {
		return typeId;
	}

	/**
	 * Both reads must run even though their values are dropped, so the stream is left past this
	 * exception's body.
	 */
	public static ReservationDuplicateSignal read(final InputStream in) {
		ReservationDuplicateSignal value = new ReservationDuplicateSignal();
		// read and discard the repository ID
		in.read_string();

		// read and discard the signal's remaining member
		ActivityHelper.read(in);

		return value;
	}
}
