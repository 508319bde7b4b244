/*
 * Handles a button press by marking the dialog's model accepted, then hiding and disposing the
 * LabChargeDialog it was built with.
 */
package org.calsaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AcceptListener implements ActionListener {

	private LabChargeDialog dialog;

	/**
	 * Constructor.
	 */
	AcceptListener(LabChargeDialog d) {
		this.dialog = d;
	}

	/**
	 * Manage button event.
	 */
	public final void actionPerformed(ActionEvent evt) {
		this.dialog.model.setAccepted(true);
		this.dialog.setVisible(false);
		this.dialog.dispose();
	}
}
