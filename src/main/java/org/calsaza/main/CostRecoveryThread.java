/*
 * Runs one cost recovery request against the remote cost manager on its own thread, then reports
 * the outcome through the frame. Each known remote signal maps to its own message, and any other
 * exception gets a generic one.
 */
package org.calsaza.main;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.idl.InvalidDateSignal;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.Cost.CostManager;
import org.calsaza.idl.Cost.CostRecoveryExceptionSignal;
import org.calsaza.util.CalendarDate;

final class CostRecoveryThread extends Thread {
	
	private CostManager costManager = null;
	private CalendarDate date = null;
	private String serviceTicket = null;
	private String userLabel = null;
	private CoralFrame frame = null;
	
	
	public CostRecoveryThread(	CostManager costManager,
							String userLabel,
							CalendarDate date,
							String serviceTicket,
							CoralFrame frame) {
		this.costManager = costManager;
		this.date = date;
		this.userLabel = userLabel;
		this.serviceTicket = serviceTicket;
		this.frame = frame;
	}
	
	
	/**
	 * The success message appears only if runCostRecovery returns without throwing, with the month
	 * rendered by the "MMM yyyy" pattern.
	 */
	public final void run() {
		try {
			costManager.runCostRecovery(date.toTimestamp(), 
					userLabel, 
					serviceTicket);
			frame.showInfo("Cost recovery has successfully completed for " + 
						date.format("MMM yyyy") + ".");
		}
		catch (NotAuthorizedSignal e) {
			frame.showError(e.reason);
		}
		catch (InvalidSignal e) {
			System.err.println("Your service ticket is not valid.");
			frame.showError("Invalid ticket.  Please see lab staff.");
		}
		catch (InvalidDateSignal e) {
			// A date the server rejects gets the same wording as a malformed entry in the billing
			// menu.
			frame.showError("Cost recovery date must be of the form 7/2007.");
		}
		catch (CostRecoveryExceptionSignal e) {
			frame.showError(e.reason);
		}
		catch (Exception e) {
			System.err.println("Error running cost recovery.");
			System.err.println(e);
			frame.showError("Unable to run cost recovery.\nPlease contact lab staff.");
		}
	}
	
}
