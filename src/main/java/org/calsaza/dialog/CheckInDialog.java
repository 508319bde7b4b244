package org.calsaza.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import org.calsaza.corba.Supply;
import org.calsaza.main.Application;
import org.calsaza.util.CalendarDate;

/**
 * The CheckInDialog class implements methods for working
 * with the 'Generic' supply check in dialog.  The 'Generic'
 * supply check in dialog is a standard dialog displayed by the client for any equipment resource
 * check in request.
 * 
 */


public final class CheckInDialog extends JDialog 
									implements ActionListener, TreeSelectionListener {
	
	/**
	 * Preferred size of a 20-character label, measured once per class, so the agent value column
	 * keeps that minimum width even for short agent names.
	 */
	private static Dimension labelSize = 
					new JLabel("XXXXXXXXXXXXXXXXXXXX").getPreferredSize();
	protected DialogModel model = null;
	protected CoralFrame owner = null;
	Application app;
	private JLabel agentLabel = null;
	JTextField supplyField = null;
	private JTextField memberField = null;
	protected JComboBox projectCombo = null;
	protected JComboBox accountCombo = null;
	protected JTextField processField = null;
	protected JFormattedTextField quantityField = null;
	private JButton okButton = null;
	private String agentName = null;
	protected String memberName = null;
	private String[] projectNames = null;
	private String[] accountNames = null;
	private JLabel agentTitle = new JLabel("Agent");
	private JLabel supplyTitle = new JLabel("Supply");
	private JLabel memberTitle = new JLabel("Member");
	private JLabel projectTitle = new JLabel("Project");
	private JLabel accountTitle = new JLabel("Account");
	private JLabel processTitle = new JLabel("Process");
	private JLabel quantityTitle = new JLabel("Quantity");
	protected JTextField dateField = null;
	private JLabel dateTitle = new JLabel("Check Out Date");
	private JPanel formPanel = null;

	/**
	 * Main Constructor.
	 */
	public CheckInDialog(CoralFrame c, Application w, DialogModel model, 
						String title) {
		// Non-modal, so the owner frame stays usable while the check-in form is open.
		super(c, title, false);
		this.app = w;

		// The window close button does nothing; the dialog goes away only through the OK and
		// Cancel listeners.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		this.owner = c;
		this.model = model;

		this.projectNames = this.model.getProjectNames();
		this.accountNames = this.model.getAccountNames();

		this.agentName = this.model.getAgentName();
		// The member field starts out showing the agent name, and memberName keeps whatever name
		// was last loaded into it.
		this.memberName = this.agentName;

		this.agentLabel = new JLabel(model.getAgentName());
		agentLabel.setPreferredSize(labelSize);

		supplyField = new JTextField(model.getResourceName());
		memberField = new JTextField(this.memberName);
		this.projectCombo = new JComboBox(this.projectNames);
		this.accountCombo = new JComboBox(this.accountNames);
		processField = new JTextField(model.getProcessName());

		this.dateField = new JTextField(new CalendarDate().format());

		// Integer format, so the field commits only whole numbers; the quantity starts at 1.
		NumberFormat numberFormat = NumberFormat.getIntegerInstance();
		quantityField = new JFormattedTextField(numberFormat);
		quantityField.setValue(new Integer(1));

		// Only these two components report to actionPerformed, which tells them apart by type
		// alone, so any other combo or text field added here would share their branch.
		memberField.addActionListener(this);
		projectCombo.addActionListener(this);

		formPanel = new JPanel();
		formPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.ipadx = gbc.ipady = 1;
		gbc.weightx = 0;
		
		//	Row 1: Agent
		gbc.gridx = 0;
		gbc.gridy = 0;
		formPanel.add(agentTitle, gbc);
		gbc.weightx = 0.5;
		gbc.gridx = 1;
		formPanel.add(agentLabel, gbc);
		gbc.weightx = 0;

		//	Row 2: Supply
		gbc.gridx = 0;
		// Row 1 is skipped; GridBagLayout gives an empty row no height, so no gap appears.
		gbc.gridy = 2;
		formPanel.add(supplyTitle, gbc);
		gbc.weightx = 0.5;
		gbc.gridx = 1;
		formPanel.add(supplyField, gbc);
		gbc.weightx = 0;

		//	Row 3: Member
		gbc.gridx = 0;
		gbc.gridy = 3;
		formPanel.add(memberTitle, gbc);
		gbc.weightx = 0.5;
		gbc.gridx = 1;
		formPanel.add(memberField, gbc);
		gbc.weightx = 0;

		//	Row 4: Project
		gbc.gridx = 0;
		gbc.gridy = 4;
		formPanel.add(projectTitle, gbc);
		gbc.weightx = 0.5;
		gbc.gridx = 1;
		formPanel.add(projectCombo, gbc);
		gbc.weightx = 0;

		//	Row 5: Account
		gbc.gridx = 0;
		gbc.gridy = 5;
		formPanel.add(accountTitle, gbc);
		gbc.weightx = 0.5;
		gbc.gridx = 1;
		formPanel.add(accountCombo, gbc);
		gbc.weightx = 0;

		//	Row 6: Process
		gbc.gridx = 0;
		gbc.gridy = 6;
		formPanel.add(processTitle, gbc);
		gbc.weightx = 0.5;
		gbc.gridx = 1;
		formPanel.add(processField, gbc);
		gbc.weightx = 0;

		//	Row 7: Quantity
		gbc.gridx = 0;
		gbc.gridy = 7;
		formPanel.add(quantityTitle, gbc);
		gbc.weightx = 0.5;
		gbc.gridx = 1;
		formPanel.add(quantityField, gbc);
		gbc.weightx = 0;

		//	Row 8: Date
		gbc.gridx = 0;
		gbc.gridy = 8;
		formPanel.add(dateTitle, gbc);
		gbc.weightx = 0.5;
		gbc.gridx = 1;
		formPanel.add(dateField, gbc);
		gbc.weightx = 0;

		JPanel contentPane = new JPanel();
		contentPane.setLayout(new BorderLayout());
		contentPane.setBorder(new EmptyBorder(15, 15, 15, 15));
		this.setContentPane(contentPane);

		JPanel buttonPanel = new JPanel();
		okButton = new JButton("OK");
		okButton.addActionListener(new SubmitListener(this));
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new CheckInCancelListener(this));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		contentPane.add(formPanel, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
		
		// -------------------------------------------------------------------
		contentPane.doLayout();
		pack();
		this.setLocationRelativeTo(c);
	}

	protected final void dialogInit() {
		super.dialogInit();
	}

	/**
	 * Reacts only when the event source is a Supply, keeping the field and the model on the same
	 * name. Any failure is logged and the form is left as it was.
	 */
	public final void valueChanged(TreeSelectionEvent e) {
		try {
			if (e.getSource() instanceof Supply) {
				Supply sa = (Supply)e.getSource();
				supplyField.setText(sa.getName());
				model.setSupply(sa.getName());
			}
			return;
		} catch (Exception ex) {
			System.err.println("CheckInDialog.valueChanged(): "
							+ "could not get SupplyAdapter.");
			return;
		}
	}

	public final void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		// Project selection: reloads the account list for the chosen project.
		if (source instanceof JComboBox) {
			JComboBox field = (JComboBox) source;
			String projectName = (String) field.getSelectedItem();
			// Repopulating projectCombo in loadMember fires this handler again, with no selection
			// while the list is empty.
			if (projectName == null)
				return;    //end this if the data isn't available
			try {
				this.accountNames = model.getAccounts(projectName);
			} catch (Exception e) {
				System.err.println("Invalid project name."
								   + " Inconsistent data in CheckOutDialog.");
				return;
			}
			// JComboBox built from an array uses a DefaultComboBoxModel, which makes this cast
			// hold.
			DefaultComboBoxModel accountNamesModel = (DefaultComboBoxModel)accountCombo.getModel();
			int count = this.accountNames.length;
			accountNamesModel.removeAllElements();
			for (int ii = 0; ii < count; ii++) {
				accountNamesModel.addElement(this.accountNames[ii]);
			}
			pack();
		} else if (source instanceof JTextField) {
			// Enter in the member field: load that name's projects and accounts, and fall back to
			// the agent name if that fails.
			JTextField field = (JTextField) source;
			//  saves the agent name in case we bad-out in the next step
			String tempName = new String(this.agentName);
			//  sends through the memberField, returns true/false
			boolean r = loadMember(field.getText().trim(), field);
			//  retries with the saved name if false
			if (!r) {
				loadMember(tempName, field);
			}
		}
	}

	/**
	 * Both lookups run before either combo is cleared, so a failing lookup leaves the lists as
	 * they were. An empty project list fails at index 0 and counts as a failure. Returns false
	 * after resetting the field and memberName to the agent name.
	 */
	private boolean loadMember(String name, JTextField field) {
		try {
			memberName = name;
			this.projectNames = model.getProjects(memberName);
			this.accountNames = model.getAccounts(projectNames[0]);
			DefaultComboBoxModel projectNamesModel = (DefaultComboBoxModel)projectCombo.getModel();
			int count = this.projectNames.length;
			// Refilling this list reselects the first project and fires actionPerformed; the
			// accounts are then set again below from projectNames[0].
			projectNamesModel.removeAllElements();
			for (int ii = 0; ii < count; ii++) {
				projectNamesModel.addElement(this.projectNames[ii]);
			}
			DefaultComboBoxModel accountNamesModel = (DefaultComboBoxModel)accountCombo.getModel();
			int count1 = this.accountNames.length;
			accountNamesModel.removeAllElements();
			for (int ii = 0; ii < count1; ii++) {
				accountNamesModel.addElement(this.accountNames[ii]);
			}
			// Resizes the dialog to fit the widths of the new entries.
			pack();
			return true;
		} catch (Exception e) {
			field.setText(agentName);
			memberName = agentName;
			System.err.println(e);
			return false;
		}
	}

}
