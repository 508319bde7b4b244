/*
 * Turns a clear action on a problem report into a new ReportClearThread, which does the clearing
 * work.
 */
package org.calsaza.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.equipment.EquipmentLogTableModel;
import org.calsaza.equipment.ProblemReport;

public final class ClearReportListener implements ActionListener {
	
	
	private CoralFrame frame = null;
	private EquipmentLogTableModel clearer = null;
	
	
	public ClearReportListener(CoralFrame frame, EquipmentLogTableModel clearer) {
		this.frame = frame;
		this.clearer = clearer;
	}
	
	
	public final void actionPerformed(ActionEvent e) {
		// The event source must be the ProblemReport itself; any other source makes this cast
		// throw ClassCastException.
		ProblemReport report = (ProblemReport) e.getSource();
		
		//Clear the report in a separate thread.
		ReportClearThread clearThread = new ReportClearThread(frame, clearer, report);
		clearThread.start();
	}
	
}
