/*
 * Shows a modal form for picking a member, project, account and process for an equipment request,
 * prefilled from a DialogModel. The member and project combos both report to actionPerformed. A
 * member change reloads both the project and account lists through loadMember. A project change
 * reloads only the account list. When OK is pressed, ActivityOkListener reads memberName and the
 * current field values and writes them back to the model. Cancel goes to DismissListener.
 */
package org.calsaza.dialog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.calsaza.idl.MemberNotFoundSignal;
import org.calsaza.idl.NotAuthorizedSignal;

/**
 * The ActivityDialog class implements methods for working
 * with the 'Generic' clickstream dialog.  The 'Generic'
 * clickstream dialog is a standard dialog displayed by the client for any equipment resource
 * request.
 * 
 */

public class ActivityDialog extends JDialog implements ActionListener {

	/**
	 * Supplies the starting lists and the project and account lookups, and is the object the OK
	 * listener writes the choices into.
	 */
	protected DialogModel model = null;

	protected CoralFrame owner = null;

	private JLabel agentLabel = null;

	private JLabel machineLabel = null;

	protected JComboBox memberCombo = null;

	protected JComboBox projectCombo = null;

	protected JComboBox accountCombo = null;

	protected JTextField processField = null;

	/**
	 * Member shown when the dialog opens; loadMember falls back to it when a lookup fails.
	 */
	protected String initialMember = null;

	/**
	 * Member whose projects were last loaded successfully; the OK listener passes this value, not
	 * the combo's text, to the model.
	 */
	protected String memberName = null;

	protected String[] projectNames = null;

	protected String[] accountNames = null;

	protected JButton okButton = new JButton("OK");

	protected JButton cancelButton = new JButton("Cancel");

	private JLabel agentTitle = new JLabel("Agent");

	private JLabel machineTitle = new JLabel("Machine");

	private JLabel memberTitle = new JLabel("Member");

	private JLabel projectTitle = new JLabel("Project");

	private JLabel accountTitle = new JLabel("Account");

	private JLabel processTitle = new JLabel("Process");

	protected JPanel formPanel = null;

	/**
	 * Main Constructor.
	 */
	public ActivityDialog(CoralFrame c, DialogModel model, String t) throws
			MemberNotFoundSignal {
		// The true argument makes the dialog modal, so showing it blocks the caller until it is
		// hidden.
		super(c, t, true);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		this.owner = c;
		this.model = model;

		this.projectNames = this.model.getProjectNames();
		this.accountNames = this.model.getAccountNames();
		this.initialMember = this.model.getAgentName();
		this.memberName = this.initialMember;
		agentLabel = new JLabel(model.getAgentName());
		machineLabel = new JLabel(model.getResourceName());
		ArrayList mList = model.getMembers();
		// A JComboBox built from an array gets a DefaultComboBoxModel, which is why the handlers
		// below can cast getModel() to that type.
		memberCombo = new JComboBox(mList.toArray());
		memberCombo.setName("memberSelect");
		memberCombo.setEditable(false);
		MemberItem mi = new MemberItem(this.initialMember);
		memberCombo.setSelectedItem(mi);// sets selected member name in dropdown
		// The starting selection is made before this dialog is registered as a listener, so it
		// does not trigger loadMember.
		memberCombo.addActionListener(this);
		projectCombo = new JComboBox(this.projectNames);
		projectCombo.setName("projectSelect");
		projectCombo.setRenderer(new ProjectComboRenderer(this));
		projectCombo.addActionListener(this);
		accountCombo = new JComboBox(this.accountNames);
		accountCombo.setRenderer(new AccountComboRenderer(this));
		processField = new JTextField(model.getProcessName());
		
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
		
		//	Row 2: Machine
		gbc.gridx = 0;
		gbc.gridy = 2;
		formPanel.add(machineTitle, gbc);
		gbc.weightx = 0.5;
		gbc.gridx = 1;
		formPanel.add(machineLabel, gbc);
		gbc.weightx = 0;
		
		//	Row 3: Member
		gbc.gridx = 0;
		gbc.gridy = 3;
		formPanel.add(memberTitle, gbc);
		gbc.weightx = 0.5;
		gbc.gridx = 1;
		formPanel.add(memberCombo, gbc);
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
		
		JPanel contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(15, 15, 15, 15));
		this.setContentPane(contentPane);
		contentPane.setLayout(new BorderLayout());

		cancelButton.addActionListener(new DismissListener(this));
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		contentPane.add(formPanel, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
		
		
		
		// -------------------------------------------------------------------
		contentPane.doLayout();
		pack();
		this.setLocationRelativeTo(c);

		// The OK listener reads the combos and fields only when clicked, so it sees whatever
		// loadMember and the account refresh last put there.
		ActivityOkListener okListener = new ActivityOkListener(this);
		okButton.addActionListener(okListener);
	}

	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		// Both combos share this handler and are told apart only by the names set in the
		// constructor, so the cast assumes every source registered here is a JComboBox.
		JComboBox field = (JComboBox) source;
		//  handles drop-down selection of project
		if (field.getName() == "projectSelect") {
			JComboBox combo = field;
			String projectName = (String) combo.getSelectedItem();
			// Clearing the project list in loadMember fires this handler again while no project is
			// selected.
			if (projectName == null) {
				return; //end this if the data isn't available
			}
			//  gets list of all available accounts, and displays them in accountCombo
			try {
				// The lookup runs before the account list is cleared, so an unknown project leaves
				// the previous accounts on screen.
				this.accountNames = model.getAccounts(projectName);
			} catch (Exception e) {
				System.err.println("Invalid project name." +
								   " Inconsistent data in ActivityDialog."
								   );
				return;
			}
			DefaultComboBoxModel accountNamesModel =
					(DefaultComboBoxModel) accountCombo.getModel();
			int count = this.accountNames.length;
			accountNamesModel.removeAllElements();
			for (int ii = 0; ii < count; ii++) {
				accountNamesModel.addElement(this.accountNames[ii]);
			}
			// Repacks so the dialog widens to fit the longest new entry.
			pack();
			return;
		} else if (field.getName() == "memberSelect") {
			JComboBox combo = (JComboBox) source;
			MemberItem item = (MemberItem) combo.getSelectedItem();
			if (item != null) {
				loadMember(item.name);
			}
			return;
		} else {
			return;
		}

	}

	/**
	 * Fetches the member's projects and the first project's accounts, then replaces both combo
	 * lists; returns true on success. Both lookups finish before any list is cleared, so on
	 * failure the lists stay as they were and memberName returns to initialMember. A member with
	 * no projects fails at index 0 and takes that same path.
	 */
	private boolean loadMember(String name) {
		try {
			memberName = name;
			this.projectNames = model.getProjects(memberName);
			this.accountNames = model.getAccounts(projectNames[0]);
			DefaultComboBoxModel projectNamesModel =
					(DefaultComboBoxModel) projectCombo.getModel();
			int count = this.projectNames.length;
			// Emptying and refilling this model can re-enter actionPerformed as projectSelect,
			// which may load the accounts for the first project before the loop below writes the
			// same accounts again.
			projectNamesModel.removeAllElements();
			for (int ii = 0; ii < count; ii++) {
				projectNamesModel.addElement(this.projectNames[ii]);
			}
			DefaultComboBoxModel accountNamesModel =
					(DefaultComboBoxModel) accountCombo.getModel();
			int count1 = this.accountNames.length;
			accountNamesModel.removeAllElements();
			for (int ii = 0; ii < count1; ii++) {
				accountNamesModel.addElement(this.accountNames[ii]);
			}
			pack();
			return true;
		} catch (NotAuthorizedSignal p_na2) {
			memberName = initialMember;
			owner.showError(p_na2.reason);
			return false;
		} catch (Exception e) {
			memberName = initialMember;
			System.err.println(e);
			return false;
		}
	}
}
