package org.calsaza.idl.Reservation.ReservationManagerPackage;

import org.omg.CORBA.portable.InputStream;
import org.calsaza.idl.ActivityHelper;

public abstract class ReservationNotFoundSignalHelper {
	private static String typeId =
			"IDL:org/calsaza/idl/Reservation/ReservationManager/ReservationNotFoundSignal:1.0";

	public static String getTypeId() {
		return typeId;
	}

	/**
	 * Both reads must run although their values are dropped; the returned signal carries only its
	 * type, no member data.
	 */
	public static ReservationNotFoundSignal read(final InputStream in) {
		ReservationNotFoundSignal value = new ReservationNotFoundSignal();
		// read and discard the repository ID
		in.read_string();

		// read and discard the signal's remaining member
		ActivityHelper.read(in);

		return value;
	}
}
