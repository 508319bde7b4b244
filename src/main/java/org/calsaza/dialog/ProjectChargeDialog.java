/*
 * Runs a modal project and account picker for a LabTimeDialog. The project list comes from the
 * model, and each change of project reloads the account list for it. OK writes both choices back
 * through the model's setters, which also refresh its label. Dismiss leaves them as they were and
 * marks the model not accepted.
 */
package org.calsaza.dialog;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Chooses the project and account a lab time charge goes to, from the member's projects and the
 * chosen project's accounts. OK hands them to the model; Dismiss (ProjectChargeDismissListener)
 * leaves them.
 */
public final class ProjectChargeDialog extends JDialog {

	LabTimeDialog model = null;
	JComboBox projectCombo = null;
	JComboBox accountCombo = null;

	public ProjectChargeDialog(Window owner, LabTimeDialog model, String title) {
		super(owner, title, ModalityType.APPLICATION_MODAL);
		this.model = model;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		projectCombo = new JComboBox();
		accountCombo = new JComboBox();
		// Loading errors are only printed, so the dialog still opens with whatever lists were
		// filled.
		try {
			projectCombo.setModel(new DefaultComboBoxModel(model.getProjects()));
			// The current choices are selected before the project listener is added, so the first
			// account load is the explicit call below, not a selection event.
			projectCombo.setSelectedItem(model.getProject());
			loadAccounts();
			accountCombo.setSelectedItem(model.getAccount());
		} catch (Exception e) {
			System.err.println("ProjectChargeDialog: " + e);
		}
		projectCombo.addActionListener(e -> loadAccounts());

		JPanel form = new JPanel(new GridLayout(2, 2, 5, 5));
		form.setBorder(new EmptyBorder(10, 10, 10, 10));
		form.add(new JLabel("Project"));
		form.add(projectCombo);
		form.add(new JLabel("Account"));
		form.add(accountCombo);

		JPanel buttonPanel = new JPanel();
		JButton okButton = new JButton("OK");
		okButton.addActionListener(e -> {
			// Nothing is written when no project is selected; a null account is stored as empty
			// text.
			if (projectCombo.getSelectedItem() != null) {
				this.model.setProject((String) projectCombo.getSelectedItem());
				this.model.setAccount(accountCombo.getSelectedItem() == null ? ""
						: (String) accountCombo.getSelectedItem());
			}
			setVisible(false);
			dispose();
		});
		JButton dismissButton = new JButton("Dismiss");
		dismissButton.addActionListener(new ProjectChargeDismissListener(this));
		buttonPanel.add(okButton);
		buttonPanel.add(dismissButton);

		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	/** Fills the accounts of the chosen project. */
	private void loadAccounts() {
		String project = (String) projectCombo.getSelectedItem();
		// With no project chosen, the account list is left as it was.
		if (project == null) {
			return;
		}
		try {
			// If the lookup fails, the list keeps the previous project's accounts.
			accountCombo.setModel(new DefaultComboBoxModel(model.getAccounts(project)));
		} catch (Exception e) {
			System.err.println("ProjectChargeDialog: no accounts for " + project + ": " + e);
		}
	}
}
