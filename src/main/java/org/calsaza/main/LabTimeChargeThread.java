package org.calsaza.main;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.idl.Activity;
import org.calsaza.idl.Admin.AdminManager;
import org.calsaza.idl.Reservation.ReservationManager;
import org.calsaza.idl.Reservation.ReservationManagerHelper;
import org.calsaza.idl.Reservation.ReservationManagerPackage.ReservationDuplicateSignal;
import org.calsaza.util.CalendarDate;

/**
 * Charges lab time off the event thread: the chosen activity, lasting the lab time in hours from
 * its start (its amount in minutes, as reservations keep it), is stored for the user by the
 * Reservation Manager, found through the AdminManager.
 */
final class LabTimeChargeThread extends Thread {

	private double labTime = 0;
	private AdminManager adminManager = null;
	private Activity activity = null;
	private String userId = null;
	private CoralFrame frame = null;


	public LabTimeChargeThread(double labTime,
			AdminManager adminManager,
			Activity activity,
			String userId,
			CoralFrame frame) {
		this.labTime = labTime;
		this.adminManager = adminManager;
		this.activity = activity;
		this.userId = userId;
		this.frame = frame;
	}


	public final void run() {
		try {
			org.omg.CORBA.ORB orb = ((org.omg.CORBA.portable.ObjectImpl) adminManager)._orb();
			ReservationManager reservationManager = ReservationManagerHelper.narrow(
					orb.string_to_object(adminManager.getManagerIor("Reservation Manager")));

			CalendarDate end = new CalendarDate(activity.startTime);
			end.add(CalendarDate.MINUTE, (int) Math.round(labTime * 60));
			activity.endTime = end.toTimestamp();
			activity.quantity = labTime;
			activity.amount = Math.round(labTime * 60);

			Activity[] charged = reservationManager.makeReservations(new Activity[] { activity }, userId);
			frame.showInfo("Lab time of " + labTime + " hours has been charged to " + charged[0].project
					+ " for " + charged[0].resourceId + ".");
		}
		catch (ReservationDuplicateSignal e) {
			frame.showError("This lab time has already been charged.");
		}
		catch (Exception e) {
			System.err.println("Error charging lab time.");
			System.err.println(e);
			frame.showError("Unable to charge lab time.\nPlease contact lab staff.");
		}
	}

}
