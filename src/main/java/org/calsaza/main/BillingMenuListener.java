/*
 * Responds to two billing menu commands by asking for a month and year, parsing them into a
 * CalendarDate, and starting a background thread that runs either cost recovery or subscription
 * processing on a remote manager. The cost manager is looked up through the admin manager on the
 * first action and cached in a field for later ones. The user label is refreshed from the qualify
 * panel on each command, replacing the value given to the constructor.
 */
package org.calsaza.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.equipment.QualifyPanel;
import org.calsaza.idl.Admin.AdminManager;
import org.calsaza.idl.Cost.CostManager;
import org.calsaza.idl.Cost.CostManagerHelper;
import org.calsaza.idl.Service.ServiceManager;
import org.calsaza.util.CalendarDate;

public final class BillingMenuListener implements ActionListener {
	
	
	private CoralFrame frame = null;
	private org.omg.CORBA.ORB orb = null;
	private AdminManager adminManager = null;
	/**
	 * Stays null until the first action resolves it; a failed lookup leaves it null, so the next
	 * action tries again.
	 */
	private CostManager costManager = null;
	private ServiceManager serviceManager = null;
	private String userLabel = null;
	private String serviceTicket = null;
	
	
	public BillingMenuListener(CoralFrame frame,
			org.omg.CORBA.ORB orb,
			AdminManager adminManager,
			ServiceManager serviceManager,
			String userLabel,
			String serviceTicket) {
		this.frame = frame;
		this.orb = orb;
		this.adminManager = adminManager;
		this.serviceManager = serviceManager;
		this.userLabel = userLabel;
		this.serviceTicket = serviceTicket;
	}
	
	
	public final void actionPerformed(ActionEvent e) {		
		// This lookup runs before the command is examined, so while the cost manager cannot be
		// reached neither command runs, not even subscription processing, which does not use it.
		if (costManager == null) {
			try {
				String costManagerIOR = adminManager.getManagerIor("Cost Manager");
				costManager = CostManagerHelper.narrow(orb.string_to_object(costManagerIOR));
			}
			catch (Exception ex) {
				System.err.println(ex);
				frame.showError(
						"Cost Manager is not responding.  Cost recovery unavailable.");
				return;
			}
			
			System.out.println("Cost Manager contacted.");
		}
		
		String command = e.getActionCommand();
		
		
		if (command.equals("Run Cost Recovery")) {
			userLabel = QualifyPanel.getUserLabel();
			
			
			
			String dateInput = JOptionPane.showInputDialog(	frame,
					"Please enter the month/year (7/2007):",
					"Run cost recovery for " + userLabel,
					JOptionPane.PLAIN_MESSAGE);
			
			if (dateInput == null) {
				//The input box was cancelled.
				return;
			}
			
			// With limit 0, trailing empty strings are dropped, so "7/2007/" still yields two
			// fields, while "7" or "7/1/2007" fail the length check.
			String[] dateFields = dateInput.split("/",0);
			
			
			if (dateFields.length != 2) {
				frame.showError("Cost recovery date must be of the form 7/2007.");
				return;
			}
			
			
			CalendarDate date = null;
			
			try {
				// The second field, the year, is passed before the month, followed by 1 and zeros;
				// "7/2007" gives 2007, 7, 1, 0, 0, 0, 0. Text containing spaces, or a value
				// outside the range of a short, makes parseShort throw and shows the error.
				date = new CalendarDate(
						Short.parseShort(dateFields[1]),
						Short.parseShort(dateFields[0]),
						(short) 1,
						(short) 0,
						(short) 0,
						(short) 0,
						(short) 0);
			}
			catch (java.lang.NumberFormatException nfe) {
				frame.showError("Cost recovery date must be of the form 7/2007.");
				return;
			}
			
			
			CostRecoveryThread costThread = new CostRecoveryThread(
					costManager,
					userLabel,
					date,
					serviceTicket,
					frame);
			costThread.start();
			
		}
		else if (command.equals("Process Subscriptions")) {
			userLabel = QualifyPanel.getUserLabel();
			
			
			
			String dateInput = JOptionPane.showInputDialog( frame,
			"Please enter the month/year (7/2007):",
			"Process subscriptions for " + userLabel,
			JOptionPane.PLAIN_MESSAGE);
			
			if (dateInput == null) {
				//The input box was cancelled.
				return;
			}
			
			String[] dateFields = dateInput.split("/",0);
			
			
			if (dateFields.length != 2) {
				frame.showError("Subscription processing date must be of the form 7/2007.");
				return;
			}
			
			
			CalendarDate date = null;
			
			try {
				date = new CalendarDate(
						Short.parseShort(dateFields[1]),
						Short.parseShort(dateFields[0]),
						(short) 1,
						(short) 0,
						(short) 0,
						(short) 0,
						(short) 0);
			}
			catch (java.lang.NumberFormatException nfe) {
				frame.showError("Subscription processing date must be of the form 7/2007.");
				return;
			}
			
			
			SubscriptionThread subscriptionThread = new SubscriptionThread(
					serviceManager,
					userLabel,
					date,
					serviceTicket,
					frame);
			subscriptionThread.start();
		}
	}
}
