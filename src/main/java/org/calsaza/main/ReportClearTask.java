/*
 * Clears a problem, shutdown or comment report. It takes the date prefix of the report id, asks
 * the user through the frame for a clear request, checks the message length, and then calls the
 * matching clear method on the equipment log table model. Remote failures become messages on the
 * frame rather than exceptions. ReportClearThread runs it on the Swing event thread.
 */
package org.calsaza.main;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.equipment.EquipmentLogTableModel;
import org.calsaza.equipment.ProblemReport;
import org.calsaza.idl.ResourceUnavailableSignal;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.util.ClearRequest;

final class ReportClearTask implements Runnable {
	
	private CoralFrame frame = null;
	private EquipmentLogTableModel clearer = null;	
	private ProblemReport report = null;
	
	
	public ReportClearTask(CoralFrame frame, EquipmentLogTableModel clearer, ProblemReport r) {
		this.frame = frame;
		this.clearer = clearer;
		this.report = r;
	}
	
	
	public final void run() {
		String reportId = report.getReportId();
		// The date is the text before the first space of the id, so "A B C" gives "A". If the id
		// has no space, indexOf returns -1 and substring throws.
		int firstSpace = reportId.indexOf(" ");
		String date = reportId.substring(0,firstSpace);
		
		//Prompt the user for a message from the clearer.
		ClearRequest cr = frame.promptClearRequest(date, "Clear Report", report.getDescription(), "Clear");
		
		// A null request skips both the length check and the clear; the 4000-character limit is
		// enforced before any remote call.
		if (cr != null && (cr.getMessage().length() > 4000)) {
			//The message is too long.
			frame.showError("Error.  Message cannot be more than 4000 characters.");
			return;
		}
		
		
		//Double-check to see whether the report was canceled.
		if (cr != null) {			
			// Types are tested in the order problem, shutdown, comment, so the first true test
			// wins; a report that matches none of them is left alone.
			if (report.isProblem()) {
				try {
					clearer.clearProblem(reportId, cr.getUserId(), cr.getTime(), cr.getMessage());
				}
				catch (NotAuthorizedSignal e) {
					frame.showError(e.reason);
				}
				catch (ResourceUnavailableSignal e) {
					frame.showError(e.reason);
				}
				catch (InvalidSignal e) {
					frame.showError("Your equipment service ticket is invalid.");
				}
				catch (Exception ex) {
					System.err.println("Error attempting to clear problem:");
					System.err.println(ex);
					frame.showError("Could not clear problem: " + reportId + ".\n" +
							ex.getMessage());
				}
			}
			else if (report.isShutdown()) {
				try {
					clearer.clearShutdown(reportId, cr.getUserId(), cr.getTime(), cr.getMessage());
				}
				catch (NotAuthorizedSignal e) {
					frame.showError(e.reason);
				}
				catch (ResourceUnavailableSignal e) {
					frame.showError(e.reason);
				}
				catch (InvalidSignal e) {
					frame.showError("Your equipment service ticket is invalid.");
				}
				catch (Exception ex) {
					System.err.println("Error attempting to clear shutdown:");
					System.err.println(ex);
					frame.showError("Could not clear shutdown: " + reportId + ".\n" +
							ex.getMessage());
				}
			}
			else if (report.isComment()) {
				try {
					clearer.clearComment(reportId, cr.getUserId(),  cr.getTime(), cr.getMessage());
				}
				catch (NotAuthorizedSignal e) {
					frame.showError(e.reason);
				}
				catch (ResourceUnavailableSignal e) {
					frame.showError(e.reason);
				}
				catch (InvalidSignal e) {
					frame.showError("Your equipment service ticket is invalid.");
				}
				catch (Exception ex) {
					System.err.println("Error attempting to clear comment:");
					System.err.println(ex);
					frame.showError("Could not clear comment: " + reportId + ".\n" +
							ex.getMessage());
				}	
			}
		}
		
	}
	
}
