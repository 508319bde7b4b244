/*
 * Builds a modeless dialog that reads an activity through ActivityRecord and lists its machine,
 * agent, member, project, account, process and time span as label pairs. A Close button hides and
 * disposes it, and the caller shows it.
 */
package org.calsaza.dialog;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.calsaza.corba.ActivityRecord;
import org.calsaza.equipment.activity.ActivityHistory;
import org.calsaza.idl.Activity;
import org.calsaza.idl.Equipment.EquipmentManager;
import org.calsaza.idl.Resource.ResourceManager;

/**
 * Shows one use of a machine from its history: who ran it, for whom, on which project and
 * account, and when.
 */
public final class MachineChargeDialog extends JDialog {

	public MachineChargeDialog(CoralFrame owner, ActivityHistory history, Activity activity,
			String title, EquipmentManager equipmentManager, ResourceManager resourceManager,
			String agentName) {
		super(owner, title, false);

		ActivityRecord record = new ActivityRecord(activity);
		// Attributes are read by key; the begin and end dates come from the record's own date
		// getters.
		String[][] fields = {
			{ "Machine", record.getAttribute("item") },
			{ "Agent", record.getAttribute("agent") },
			{ "Member", record.getAttribute("member") },
			{ "Project", record.getAttribute("project") },
			{ "Account", record.getAttribute("account") },
			{ "Process", record.getAttribute("process") },
			{ "Begins", record.getStartDate().toString() },
			{ "Ends", record.getEndDate().toString() } };
		// The grid has one row per field and two columns, so adding a field needs only a new entry
		// in the array above.
		JPanel form = new JPanel(new GridLayout(fields.length, 2, 10, 5));
		for (String[] field : fields) {
			form.add(new JLabel(field[0]));
			form.add(new JLabel(field[1]));
		}
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(e -> {
			setVisible(false);
			dispose();
		});
		JPanel buttons = new JPanel();
		buttons.add(closeButton);

		JPanel contentPane = new JPanel(new BorderLayout());
		contentPane.setBorder(new EmptyBorder(15, 15, 15, 15));
		contentPane.add(form, BorderLayout.CENTER);
		contentPane.add(buttons, BorderLayout.SOUTH);
		// Replacing the content pane with the bordered panel gives the 15 pixel margin on every
		// side.
		setContentPane(contentPane);
		pack();
		setLocationRelativeTo(owner);
	}
}
