package org.calsaza.runtime.client.export;

import javax.swing.JOptionPane;

import org.calsaza.idl.Runtime.ServerErrorException;
import org.calsaza.util.CalendarDate;
import org.calsaza.util.Log;

/**
 * Queries the runs in the session's date range and opens the export table window.
 */
final class ExportSession$1 extends Thread {
	private ExportSession session;
	
	ExportSession$1(ExportSession session) {
		super();
		this.session = session;
	}
	
	@Override
	public final void run() {
		// query the runtime with the chosen date range
		try {
			// The session's window, equipment, process and dates must be set before this thread
			// starts.
			RunDataExportWindow window = session.window;
			String equipName = session.equipmentName;
			String processId = session.processId;
			CalendarDate start = session.startDate;
			CalendarDate end = session.endDate;
			// Each returned string is treated as a run id and later parsed by AppUtil.fromXml.
			String[] ids = window.runtimeManager.query(
					equipName, 
					processId, 
					start.toQueryValue(), 
					end.toQueryValue() );
			// create a new window
			String info = "Exported data for " + session.equipmentName + " on " + session.processId + ".";
			RunDataTableModel dataTable = new RunDataTableModel(session, info, ids);
			// The table window is built and shown from this thread.
			dataTable.showTable();
		} catch (ServerErrorException se) {
    		String msg = "Error retrieving run data for export (" + session.processId + "):\n" + se.message;
    		Log.write(msg);
    		JOptionPane.showMessageDialog(null, msg, "Run Data Export Error", 
    				JOptionPane.ERROR_MESSAGE);
    	} catch (Exception e) {
    		String msg = "Error retrieving run data for export (" + session.processId + "):\n" + e.getMessage();
    		Log.write(msg);
    		JOptionPane.showMessageDialog(null, msg, "Run Data Export Error", 
    				JOptionPane.ERROR_MESSAGE);
    	}
	}
	
}
