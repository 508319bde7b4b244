package org.calsaza.runtime.client.export;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * This is a scrollable window showing the exported run data.
 */
public final class ExportFrame extends JFrame {
	
	private JTable table;
	private JPanel contentPanel;
	private JPanel buttonPanel;
	private JButton closeButton;
	private JButton saveButton;
	private JButton printButton;
	
	/**
	 * Create the button panel and a content panel for the table.
	 * @param actionListener
	 * @param title title to give this window
	 * @param table
	 */
	public ExportFrame(RunDataTableModel actionListener, String title, JTable table) {
		super(title);
		this.table = table;
		contentPanel = new JPanel(new BorderLayout());
		// The content panel becomes the content pane, so this size decides what pack() produces.
		Dimension prefsize = new Dimension(970, 520);
		contentPanel.setPreferredSize(prefsize);
		closeButton = new JButton("Close");
		saveButton = new JButton("Save");
		printButton = new JButton("Print");
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(printButton);
		buttonPanel.add(saveButton);
		buttonPanel.add(closeButton);
		closeButton.setActionCommand("close");
		saveButton.setActionCommand("save");
		printButton.setActionCommand("print");
		// One listener serves all three buttons and tells them apart by the commands "close",
		// "save" and "print".
		closeButton.addActionListener(actionListener);
		saveButton.addActionListener(actionListener);
		printButton.addActionListener(actionListener);
	}
	
	/**
	 * Places the table and the buttons into the window and packs it.
	 */
	public final void layoutContent() {
		// The table must have at least one column.
		TableColumn columnOne = table.getColumnModel().getColumn(0);
		// 1st column will be for the key
		// The first column gets a preferred width of 240 pixels.
		columnOne.setPreferredWidth( 240 );
		// Both scroll bars are always shown, even when the table fits.
		JScrollPane scrollPane = new JScrollPane(table,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		contentPanel.add(scrollPane, BorderLayout.CENTER);
		contentPanel.add(buttonPanel, BorderLayout.SOUTH);
		// The content pane must be set before pack(), or the frame packs around empty content.
		this.setContentPane(contentPanel);
		pack();
	}
	
}
