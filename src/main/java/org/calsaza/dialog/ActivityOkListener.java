/*
 * Runs when OK is pressed on an ActivityDialog. It copies memberName, the trimmed project and
 * account selections and the untrimmed process text into the dialog's model, then hides and
 * disposes the dialog.
 */
package org.calsaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActivityOkListener implements ActionListener {

	private ActivityDialog dialog;

	/**
	 * Constructor.
	 */
	ActivityOkListener(ActivityDialog d) {
		this.dialog = d;
	}

	/**
	 * Manage button event.
	 */
	public final void actionPerformed(ActionEvent evt) {
		this.dialog.model.setMember(this.dialog.memberName);

		String t = ((String)this.dialog.projectCombo.getSelectedItem()).trim();
		this.dialog.model.setProject(t);

		t = ((String)this.dialog.accountCombo.getSelectedItem()).trim();
		this.dialog.model.setAccount(t);

		t = this.dialog.processField.getText();
		this.dialog.model.setProcess(t);

		this.dialog.setVisible(false);
		this.dialog.dispose();
	}
}
