/*
 * Shows a read-only table of activity records for a machine, one row per record, with agent,
 * member, start and end. Pressing Display or double-clicking a row routes through
 * showSelectedDetail, which opens a MachineChargeDialog for the matching record. The managers, the
 * history and the agent name are kept only so they can be passed on to that detail dialog.
 */
package org.calsaza.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;

import org.calsaza.corba.ActivityRecord;
import org.calsaza.equipment.activity.ActivityHistory;
import org.calsaza.idl.Activity;
import org.calsaza.idl.Equipment.EquipmentManager;
import org.calsaza.idl.Resource.ResourceManager;

/**
 * HistoryDialog class implements a scrolling table of a list of activities.
 * 
 */

public final class HistoryDialog extends JDialog implements ActionListener {

	/**
	 * Header labels, kept in the same order as the four cells that buildRows puts in each row.
	 */
	private final static Vector columnNames;
	static {
		columnNames = new Vector(4);
		columnNames.add("Agent");
		columnNames.add("Member");
		columnNames.add("Begins");
		columnNames.add("Ends");
	}

	private CoralFrame owner;
	private ActivityHistory history;
	private EquipmentManager equipmentManager;
	private ResourceManager resourceManager;
	private String agentName;
	/**
	 * Row i of the table is built from records[i], and the table is never sorted, so a selected
	 * row index can be used directly on this array.
	 */
	private ActivityRecord[] records;
	private JTable historyTable;

	/**
	 * HistoryDialog - Constructor. Manufactures a dialog to display
	 * activity history for a machine.
	 */
	public HistoryDialog(CoralFrame parent,
						 ActivityHistory history,
						 EquipmentManager equipmentManager,
						 ResourceManager resourceManager,
						 String agentName,
						 ActivityRecord[] records) {
		super(parent, "History Information", false);
		owner = parent;
		this.history = history;
		this.equipmentManager = equipmentManager;
		this.resourceManager = resourceManager;
		this.agentName = agentName;
		this.records = records;

		// initialize the contents panel
		JPanel contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(15, 15, 15, 15));
		this.setContentPane(contentPane);
		contentPane.setLayout(new BorderLayout());

		JButton displayButton = new JButton("Display");
		JButton closeButton = new JButton("Close");

		// initialize the buttons panel
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(displayButton);
		buttonPanel.add(closeButton);

		displayButton.setActionCommand("display");
		closeButton.setActionCommand("close");
		displayButton.addActionListener(this);
		closeButton.addActionListener(this);

		// Overriding isCellEditable stops in-place editing, so a double-click reaches the mouse
		// listener rather than starting an editor.
		historyTable = new JTable(this.buildRows(), columnNames) {
			public final boolean isCellEditable(int rowIndex, int mColIndex) {
				return false;
			}
		};

		TableColumn column = null;
		column = historyTable.getColumnModel().getColumn(0);
		column.setPreferredWidth(100);
		column = historyTable.getColumnModel().getColumn(1);
		column.setPreferredWidth(100);
		column = historyTable.getColumnModel().getColumn(2);
		column.setPreferredWidth(150);
		column = historyTable.getColumnModel().getColumn(3);
		// The four preferred widths add up to 500, which matches the viewport width set on the
		// next line.
		column.setPreferredWidth(150);
		historyTable.setPreferredScrollableViewportSize(new Dimension(500, 150));

		ListSelectionModel lsm = historyTable.getSelectionModel();
		// With single selection, getSelectedRow names exactly one record, or returns -1 when
		// nothing is selected.
		lsm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		historyTable.addMouseListener(new HistoryMouseListener());

		JScrollPane pane = new JScrollPane(historyTable);

		contentPane.add(pane, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		this.pack();
		// The window's close button does nothing here, so the dialog is only disposed through the
		// Close button.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setLocationRelativeTo(parent);
	}

	/**
	 * Creates rows for the table.
	 */
	private Vector buildRows() {
		// Each row holds agent, member, begin and end, in the same order as columnNames; an empty
		// records array gives an empty table.
		Vector rows = new Vector(records.length);
		for (int i = 0; i < records.length; i++) {
			Vector row = new Vector(4);
			row.add(records[i].getAttribute("agent"));
			row.add(records[i].getAttribute("member"));
			row.add(records[i].getStartDate().toString());
			row.add(records[i].getEndDate().toString());
			rows.add(row);
		}
		return rows;
	}

	/**
	 * Manages button events.
	 */
	public final void actionPerformed(ActionEvent ev) {
		if (ev.getActionCommand().equals("display")) {
			showSelectedDetail();
		}
		else if (ev.getActionCommand().equals("close")) {
			this.setVisible(false);
			this.dispose();
		}
		else {
			// Only the "display" and "close" commands set in the constructor are expected here.
			org.calsaza.util.Log.error(
				"Error - unrecognized action event in the history dialog!");
		}
	}

	/**
	 * When an record is selected, this method will show the record's detail.
	 */
	private void showSelectedDetail() {
		// Declared final so the Runnable below can use the row index captured at the time of the
		// click.
		final int row;
		row = historyTable.getSelectedRow();
		if (row >= 0) {
			// Creating the detail dialog is deferred until the current event has finished being
			// handled.
			SwingUtilities.invokeLater(new Runnable() {
				public final void run() {
				final MachineChargeDialog v =
						new MachineChargeDialog(owner, history,
												(Activity)
												records[row].getIdlActivity(),
												"Machine Charge Information",
												equipmentManager,
												resourceManager,
												agentName);
				v.setVisible(true);
			}
		});
		}
		else {
			JOptionPane.showMessageDialog(owner,
										  "Please select an history activity to display.",
										  "History Detail Information",
										  JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Shows the selected record's detail on a double click.
	 */
	public final class HistoryMouseListener extends MouseAdapter {

		private HistoryDialog owner;

		/**
		 * Constructor
		 */
		public HistoryMouseListener() {
			// Holds the enclosing dialog so that clicks can reach its private showSelectedDetail.
			owner = HistoryDialog.this;
		}

		public final void mouseClicked(MouseEvent e) {
			// Any click count above one, such as a double-click, opens the selected record's
			// detail.
			if (e.getClickCount() > 1) {
				owner.showSelectedDetail();
			}
		}
	}
}
