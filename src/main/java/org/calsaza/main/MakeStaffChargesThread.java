/*
 * Runs a MakeStaffChargesTask on the Swing event thread and blocks this thread until the task
 * finishes.
 */
package org.calsaza.main;

import javax.swing.SwingUtilities;

import org.calsaza.chart.StaffChargeTable;
import org.calsaza.dialog.CoralFrame;

final class MakeStaffChargesThread extends Thread {
	
	private MakeStaffChargesTask chargeTask = null;
	
	
	public MakeStaffChargesThread(CoralFrame frame, StaffChargeTable charges) {
		chargeTask = new MakeStaffChargesTask(frame, charges);
	}
	
	
	public final void run() {
		try {
			// This must run on this thread through start, because invokeAndWait throws an Error
			// when called from the event dispatch thread.
			SwingUtilities.invokeAndWait(chargeTask);
		}
		catch (Exception invokeAndWaitException) {
			System.err.println("invokeAndWait(make staff charges)");
			invokeAndWaitException.printStackTrace();
		}
	}
	
}
