/*
 * Runs one subscription processing request against the remote service manager on its own thread,
 * then shows a success or error message on the frame. It mirrors the cost recovery thread but
 * calls processSubscriptions, and the processing signal's text comes from its message field rather
 * than a reason field.
 */
package org.calsaza.main;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.idl.InvalidDateSignal;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.Service.ServiceManager;
import org.calsaza.idl.Service.SubscriptionProcessingExceptionSignal;
import org.calsaza.util.CalendarDate;

final class SubscriptionThread extends Thread {
	
	private ServiceManager serviceManager = null;
	private CalendarDate date = null;
	private String serviceTicket = null;
	private String userLabel = null;
	private CoralFrame frame = null;
	
	
	public SubscriptionThread(	ServiceManager serviceManager,
							String userLabel,
							CalendarDate date,
							String serviceTicket,
							CoralFrame frame) {
		this.serviceManager = serviceManager;
		this.date = date;
		this.userLabel = userLabel;
		this.serviceTicket = serviceTicket;
		this.frame = frame;
	}
	
	
	public final void run() {
		try {
			// The success message is shown only after processSubscriptions returns without throwing.
			serviceManager.processSubscriptions(date.toTimestamp(), 
					userLabel, 
					serviceTicket);
			frame.showInfo("Subscription processing has successfully completed for " + 
						date.format("MMM yyyy") + ".");
		}
		catch (NotAuthorizedSignal e) {
			frame.showError(e.reason);
		}
		catch (InvalidSignal e) {
			// An invalid ticket is logged to standard error, and the user is directed to lab
			// staff.
			System.err.println("Your service ticket is not valid.");
			frame.showError("Invalid ticket.  Please see lab staff.");
		}
		catch (InvalidDateSignal e) {
			// A date the server rejects gets the same wording as a malformed entry in the billing
			// menu.
			frame.showError("Subscription processing date must be of the form 7/2007.");
		}
		catch (SubscriptionProcessingExceptionSignal e) {
			frame.showError(e.message);
		}
		catch (Exception e) {
			// Anything else, including CORBA system exceptions, is logged and shown as a generic
			// failure.
			System.err.println("Error running subscription processing.");
			System.err.println(e);
			frame.showError("Unable to process subscriptions.\nPlease contact lab staff.");
		}
	}
	
}
