package org.calsaza.main;

import org.calsaza.chart.StaffChargeTable;
import org.calsaza.dialog.CoralFrame;

/**
 * Asks for the charge information and adds the charge on the selected time slots; failures,
 * such as no time selected, are reported through the frame.
 */
final class MakeStaffChargesTask implements Runnable {
	
	private CoralFrame frame = null;
	private StaffChargeTable charges = null;
	
	
	public MakeStaffChargesTask(CoralFrame frame, StaffChargeTable charges) {
		this.frame = frame;
		this.charges = charges;
	}
	
	
	public final void run() {
		try {
			charges.addCharge(frame);
		}
		catch (Exception ex) {
			System.err.println(ex);
			frame.showError(ex.getMessage() != null ? ex.getMessage() : ex.toString());
		}
	}
	
}
