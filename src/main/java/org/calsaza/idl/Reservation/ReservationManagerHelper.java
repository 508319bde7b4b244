package org.calsaza.idl.Reservation;

import org.omg.CORBA.BAD_PARAM;

public abstract class ReservationManagerHelper
{
	private static String repositoryId = "IDL:org/calsaza/idl/Reservation/ReservationManager:1.0";

	public static String id()
	{
		return repositoryId;
	}

	/**
	 * A null object gives null, and a local implementation is cast directly. Any other object must
	 * pass _is_a, or BAD_PARAM is thrown.
	 */
	public static ReservationManager narrow(org.omg.CORBA.Object object)
	{
		if (object == null) return null;
		else if (object instanceof ReservationManager) return (ReservationManager) object;
		else if (!object._is_a(repositoryId)) throw new BAD_PARAM();
		ReservationManagerStub stub = new ReservationManagerStub();
		stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) object)._get_delegate());
		return stub;
	}
} // class ReservationManagerHelper
