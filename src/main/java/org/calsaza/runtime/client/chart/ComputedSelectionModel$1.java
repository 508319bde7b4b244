package org.calsaza.runtime.client.chart;

import javax.swing.JOptionPane;

import org.calsaza.idl.Runtime.ServerErrorException;
import org.calsaza.util.CalendarDate;
import org.calsaza.util.Log;

/**
 * Runs the run-data query for one selection model, then opens the chart. Started by the Display
 * button.
 */
final class ComputedSelectionModel$1 extends Thread {
	private ComputedSelectionModel selectionModel;
	
	ComputedSelectionModel$1(ComputedSelectionModel model) {
		super();
		this.selectionModel = model;
	}
	
	@Override
	public final void run() {

		try {
		
			// The model's display, equipment, process and dates must all be set before this thread
			// starts.
			RunDataDisplay display = selectionModel.display;
			String equipName = selectionModel.equipmentName;
			String processId = selectionModel.processId;
			CalendarDate start = selectionModel.startDate;
			CalendarDate end = selectionModel.endDate;
			// This blocks this thread until the server returns.
			String[] xml = display.runtimeManager.query(
					equipName, 
					processId, 
					start.toQueryValue(), 
					end.toQueryValue() );
			// use the selection criteria to generate a label
			String info = selectionModel.variableName + " for " + selectionModel.equipmentName + " on " + selectionModel.processId + ".";
			ChartLauncher chart = new ChartLauncher(
					selectionModel, 
					selectionModel.title, 
					info, xml);
			chart.show();
		} catch (ServerErrorException se) {
    		// A server error carries its text in the message field, not in getMessage().
    		String msg = "Error retrieving run data for display (" + selectionModel.processId + "):\n" + se.message;
    		Log.write(msg);
    		JOptionPane.showMessageDialog(null, msg, "Run Data Display Error", 
    				JOptionPane.ERROR_MESSAGE);
    	} catch (Exception e) {
    		String msg = "Error retrieving run data for display (" + selectionModel.processId + "):\n" + e.getMessage();
    		Log.write(msg);
    		JOptionPane.showMessageDialog(null, msg, "Run Data Display Error", 
    				JOptionPane.ERROR_MESSAGE);
    	}

	}
	
}
