/*
 * Shows a lab time dialog wrapped in a lab charge dialog. If an activity is selected once it
 * returns, a LabTimeChargeThread is started that charges the entered lab time to that activity
 * through the admin manager. Only building and showing the dialogs is guarded here; a failure at
 * that stage shows a warning and nothing is charged.
 */
package org.calsaza.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.calsaza.corba.ActivityWrapper;
import org.calsaza.dialog.CoralFrame;
import org.calsaza.dialog.LabChargeDialog;
import org.calsaza.dialog.LabTimeDialog;
import org.calsaza.idl.Activity;
import org.calsaza.idl.Admin.AdminManager;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.util.Credentials;

public final class LabTimeListener implements ActionListener {
	
	
	private CoralFrame frame = null;
	private AdminManager adminManager = null;
	private ResourceManager resourceManager = null;
	private String userName = null;
	private String userId = null;
	
	
	public LabTimeListener(CoralFrame frame,
			AdminManager adminManager,
			ResourceManager resourceManager,
			String userName,
			String userId) {
		this.frame = frame;
		this.adminManager = adminManager;
		this.resourceManager = resourceManager;
		this.userName = userName;
		this.userId = userId;
	}
	
	
	public final void actionPerformed(ActionEvent e) {	
		//Display the lab time dialog.
		LabTimeDialog dialog = null;
		
		try {
			dialog = new LabTimeDialog(resourceManager, new Credentials(userId));
			LabChargeDialog labChargeDialog = new LabChargeDialog(frame, dialog, "Lab Time Charges");
			labChargeDialog.setVisible(true);
		}
		catch (Exception ex) {
			System.err.println("Error displaying lab time dialog.");
			System.err.println(ex);
			frame.showWarning("Unable to adjust lab charges.\nPlease contact lab staff.");		
			return;
		}
		
		
		//If no group was chosen, then the dialog was cancelled.
		ActivityWrapper selected = dialog.getSelectedActivity();
		
		if (selected == null)
		{
			return;
		}
		
		
		//A group was chosen.  It is about to be charged.
		Activity activity = (Activity) selected.unwrap();	
		// The charge runs on its own thread, and the lab time is read from the dialog at this
		// point.
		LabTimeChargeThread chargeThread = new LabTimeChargeThread(
				dialog.getLabTime(),
				adminManager,
				activity,
				userId,
				frame);
		chargeThread.start();
	}
	
}
