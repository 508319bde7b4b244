/*
 * Runnable that removes the charges held in a staff charge table and reports any failure through
 * the frame.
 */
package org.calsaza.main;

import org.calsaza.chart.StaffChargeTable;
import org.calsaza.dialog.CoralFrame;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.NotAuthorizedSignal;

final class StaffChargesDeleter implements Runnable {
	
	private CoralFrame frame = null;
	private StaffChargeTable charges = null;
	
	
	public StaffChargesDeleter(CoralFrame frame, StaffChargeTable charges) {
		this.frame = frame;
		this.charges = charges;
	}
	
	
	/**
	 * The signals are caught before the general Exception so each gets its own message; other
	 * failures are printed and their message is shown.
	 */
	public final void run() {
		try {
			charges.removeCharges();
		}
		catch (NotAuthorizedSignal ex) {
			frame.showError(ex.reason);
		}
		catch (InvalidSignal ex) {
			frame.showError("Your service ticket is invalid.");
		}
		catch (Exception ex) {
			System.err.println(ex);
			frame.showError("Could not delete charges:\n" + ex.getMessage());
		}
	}
	
}
