/*
 * Wraps a LabTimeDialog panel in a modal dialog with OK and Cancel; the caller shows it, and
 * setVisible blocks until it closes.
 */
package org.calsaza.dialog;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Shows the lab time form modally. OK accepts it (AcceptListener); Cancel only closes, leaving it
 * unaccepted.
 */
public final class LabChargeDialog extends JDialog {

	LabTimeDialog model = null;

	public LabChargeDialog(CoralFrame owner, LabTimeDialog model, String title) {
		super(owner, title, true);
		this.model = model;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		JPanel buttonPanel = new JPanel();
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new AcceptListener(this));
		JButton cancelButton = new JButton("Cancel");
		// Cancel and the window's close button both only dispose, so the model's accepted flag
		// keeps whatever value it had.
		cancelButton.addActionListener(e -> {
			setVisible(false);
			dispose();
		});
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		getContentPane().add(model, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}
}
