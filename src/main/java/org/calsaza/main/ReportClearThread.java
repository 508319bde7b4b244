package org.calsaza.main;

import javax.swing.SwingUtilities;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.equipment.EquipmentLogTableModel;
import org.calsaza.equipment.ProblemReport;

/**
 * Runs a report clear task on the Swing event thread and blocks until the task returns.
 */
final class ReportClearThread extends Thread {
		
		
	private ReportClearTask reportTask = null;
	
	
	public ReportClearThread(CoralFrame frame, EquipmentLogTableModel clearer, ProblemReport p) {
		reportTask = new ReportClearTask(frame, clearer, p);
	}
	
	
	public final void run() {
		try {
			// An exception thrown by the task arrives here wrapped; it is logged with its cause.
			SwingUtilities.invokeAndWait(reportTask);
		}
		catch (Exception invokeAndWaitException) {
			System.err.println("invokeAndWait(report clear)");
			invokeAndWaitException.printStackTrace();
		}
	}
		
}
