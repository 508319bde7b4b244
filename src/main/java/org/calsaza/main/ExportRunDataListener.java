/*
 * Opens a run data export window for the equipment selected in the qualify panel. It first checks
 * that something is selected and that its id is in the set of equipment with a defined export
 * process. The manager, ticket, credentials and locale given at construction are passed unchanged
 * to the window.
 */
package org.calsaza.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Locale;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.equipment.QualifyPanel;
import org.calsaza.idl.Runtime.RuntimeManager;
import org.calsaza.runtime.client.export.RunDataExportWindow;
import org.calsaza.util.CalendarDate;
import org.calsaza.util.Credentials;

public final class ExportRunDataListener implements ActionListener {
	
	private CoralFrame frame = null;
	private QualifyPanel qualifyPanel = null;
	private RuntimeManager runtimeManager = null;	
	private String ticket = null;
	private Credentials credentials = null;
	/**
	 * Raw set of equipment ids. Membership is tested with the string the qualify panel returns, so
	 * entries must match those strings exactly.
	 */
	private HashSet supportedEquipment = null;
	private Locale locale = null;
	

	/**
	 * Creates a new listener for exporting run data.
	 */
	public ExportRunDataListener(CoralFrame frame,
								QualifyPanel qualifyPanel,
								RuntimeManager runtimeManager,
								String ticket,
								Credentials credentials,
								HashSet supportedEquipment,
								Locale locale
								) {
		this.frame = frame;
		this.qualifyPanel = qualifyPanel;
		this.runtimeManager = runtimeManager;		
		this.ticket = ticket;
		this.credentials = credentials;
		this.supportedEquipment = supportedEquipment;
		this.locale = locale;
	}
	
	
	/**
	 * Creates a window for exporting run data files.
	 */
	public final void actionPerformed(ActionEvent e) {
		String id = qualifyPanel.getSelectedEquipment();
		
		// A null id means nothing is selected, and the action stops before the set is consulted.
		if (id == null) {
			frame.showError("You must first select a piece of equipment.\n" +
						"Please try again.");
			return;
		}
		
		//Is this a supported equipment type?
		if (supportedEquipment.contains(id) == false) {
			frame.showError("Cannot export run data for " + id + ".\n" +
					"No process is defined for this equipment.");
			return;
		}
		
		//Run data is exported through a separate window.
		try {
			new RunDataExportWindow (
					frame,
					runtimeManager,
					locale,
					id,
					ticket,
					this.credentials);
		}
		catch (Exception ex) {
			// Construction failures are logged with a CalendarDate string as prefix, and the
			// exception's message is shown to the user.
			System.err.println(new CalendarDate().toString() +
				" " + ex.toString());
			frame.showError("Cannot export run data for " + id + ".\n" +
					ex.getMessage());
		}
	}
	
}
