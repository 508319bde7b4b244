package org.calsaza.runtime.client.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import org.calsaza.runtime.xml.RmRunData;
import org.calsaza.util.AppUtil;
import org.calsaza.util.Log;

/**
 * Data exported into a 2 dimensional table 
 * - rows are separate runs
 * - columns are individual properties
 */
@SuppressWarnings("unchecked")
public final class RunDataTableModel 
	extends DefaultTableModel
	implements ActionListener
{

	// collects the row data from each run
	private ExportSession session;
	// grid on screen
	private ExportFrame exportFrame;
	// gets displayed as the window title
	private String title;
	// run data, each of which we translate into row data before updating the grid
	private String[] runIds;
	
	// table with the per-column header tool tips
	private JTable table;
	
	/**
	 * @param parent
	 * @param windowTitle
	 * @param ids
	 */
	public RunDataTableModel(ExportSession parent, String windowTitle, String[] ids) {
		this.session = parent;
		this.title = windowTitle;
		this.runIds = ids;
	}
	
	/**
	 * Convert the runs into rows and show them in the table.
	 * 
	 */
	public final void showTable() {
		// Capacity is one row per run, but a run may give several rows or none.
		int rowCount = this.runIds.length;
		Vector dataRows = new Vector(rowCount);

		// now convert each bean to rows
		for (int i = 0; i < runIds.length; i++) {
			// An id that does not parse to a run is skipped.
			RmRunData bean = (RmRunData)AppUtil.fromXml(runIds[i]);
			if (bean != null) {
				// The session keeps state for one run, so its rows must be taken before the next
				// run is loaded.
				session.loadRun(bean);
				// when the data is collected, fetch the row values
				if (session.hasRows()) {
					dataRows.addAll( session.getRows() );
				}
			}
		}
		
		// The session's column names must match the width of the rows it builds.
		this.setDataVector( dataRows, session.getColumnNames() );
		
		final Vector colTips = session.getColumnTooltips();
		
		// table subclass with a header that shows per-column tool tips
		this.table = new ExportTable(this, this, colTips);
		// Sorting changes only the view. Save writes dataVector, which stays in model order.
		this.table.setRowSorter(new TableRowSorter(this));
		
		// construct the frame, adding the UI widgets
		exportFrame = new ExportFrame(this, title, this.table);
		// layout the frame content and pack the window
		exportFrame.layoutContent();
		exportFrame.setLocationRelativeTo(null);
		exportFrame.setVisible(true);
	}
	
	/**
	 * <p>
	 * Responds to a button press.
	 * </p>
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("save")) {
			JFileChooser chooser = new JFileChooser();
			int result = chooser.showSaveDialog(exportFrame);
			if (result == JFileChooser.APPROVE_OPTION) {
				Log.saveTable(chooser.getSelectedFile(), columnIdentifiers, dataVector, "Save Run Data", exportFrame);
			} else {
				// Results other than approve or cancel end the action after logging.
				if (result != JFileChooser.CANCEL_OPTION) {
					Log.write("An error occured or the file chooser dialog was dismissed.");
					return;
				}
				Log.write("Save command cancelled by user.");
			}
		} else {
			if (e.getActionCommand().equals("print")) {
				try {
					// print() returns false when the user cancels the print dialog.
					if (!this.table.print()) {
						Log.write("User cancelled printing.");
					}
					return;
				} catch (PrinterException pe) {
					JOptionPane.showMessageDialog(exportFrame, pe.getMessage(), "Print Run Data", JOptionPane.ERROR_MESSAGE);
					Log.write(pe.getMessage());
					return;
				}
			}
			if (e.getActionCommand().equals("close")) {
				exportFrame.setVisible(false);
				// Drops the session so the closed window no longer holds it.
				session = null;
				exportFrame.dispose();
				return;
			}
			Log.write("Error - unrecognized action event in runtime export window!");
		}
	}
	
}
