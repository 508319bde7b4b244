/*
 * Builds a modal form for one charge line. The charged id is a fixed label, and the description
 * and hours are editable. Save passes this dialog to a SaveListener. Cancel hides and disposes the
 * dialog without touching the model or table.
 */
package org.calsaza.dialog;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

/**
 * Edits a charge line: its description and quantity (hours) for the charged id. Save
 * (SaveListener) hands them to the model and tells the table; Cancel leaves them.
 */
public final class ChargeEditDialog extends JDialog {

	/**
	 * These fields are package-visible, so package code such as SaveListener, which is handed this
	 * dialog, can reach the model, table and inputs.
	 */
	LabTimeDialog model = null;
	AbstractTitledTableModel tableModel = null;
	String id = null;
	JTextField nameField = null;
	JSpinner quantitySpinner = null;

	public ChargeEditDialog(Window owner, LabTimeDialog model, AbstractTitledTableModel tableModel,
			String id, String name, double quantity) {
		// APPLICATION_MODAL blocks the application's other windows until the dialog closes.
		super(owner, "Edit Charge", ModalityType.APPLICATION_MODAL);
		this.model = model;
		this.tableModel = tableModel;
		this.id = id;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		nameField = new JTextField(name, 20);
		// Hours run from 0.25 to 24 in quarter steps. A starting quantity outside that range makes
		// SpinnerNumberModel throw IllegalArgumentException.
		quantitySpinner = new JSpinner(new SpinnerNumberModel(quantity, 0.25, 24.0, 0.25));

		// Three rows of label then control. The id is shown as a plain label so it cannot be
		// edited.
		JPanel form = new JPanel(new GridLayout(3, 2, 5, 5));
		form.setBorder(new EmptyBorder(10, 10, 10, 10));
		form.add(new JLabel("Charged"));
		form.add(new JLabel(id));
		form.add(new JLabel("Description"));
		form.add(nameField);
		form.add(new JLabel("Hours"));
		form.add(quantitySpinner);

		JPanel buttonPanel = new JPanel();
		JButton saveButton = new JButton("Save");
		saveButton.addActionListener(new SaveListener(this));
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(e -> {
			setVisible(false);
			dispose();
		});
		buttonPanel.add(saveButton);
		buttonPanel.add(cancelButton);

		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}
}
