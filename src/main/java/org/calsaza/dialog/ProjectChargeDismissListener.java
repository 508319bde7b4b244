package org.calsaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProjectChargeDismissListener implements ActionListener {

	private ProjectChargeDialog dialog;

	/**
	 * Constructor.
	 */
	ProjectChargeDismissListener(ProjectChargeDialog d) {
		this.dialog = d;
	}

	/**
	 * Manage button event.
	 */
	public final void actionPerformed(ActionEvent evt) {
		// Marks the model not accepted before the dialog is hidden and released.
		this.dialog.model.setAccepted(false);
		this.dialog.setVisible(false);
		this.dialog.dispose();
	}
}
