/*
 * Runs a QualifyTask on the Swing event thread from a background thread and waits for it to
 * finish.
 */
package org.calsaza.main;

import javax.swing.SwingUtilities;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.equipment.QualifyPanel;

final class ReportQualifyThread extends Thread {
		
		
	private QualifyTask qualifyTask = null;
	
	
	public ReportQualifyThread(CoralFrame frame, QualifyPanel p) {
		qualifyTask = new QualifyTask(frame, p);
	}
	
	
	public final void run() {
		try {
			SwingUtilities.invokeAndWait(qualifyTask);
		}
		catch (Exception invokeAndWaitException) {
			System.err.println("invokeAndWait(report qualify)");
			// Only the cause is printed: the task's own exception if it threw, or null after an
			// interruption.
			System.err.println(invokeAndWaitException.getCause());
		}
	}
		
}
