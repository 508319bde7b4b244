package org.calsaza.equipment;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** The ModelRefresher class implements ChangeListener to update the records
 * panel, performing the changes on the event dispatch thread via invokeLater().
 */
final class ModelRefresher implements ChangeListener 
{
	final RecordsPanel panel;
	
	ModelRefresher( RecordsPanel p)
	{
		panel = p;
	}
	
    /**
     * This may be called on any thread. The table and label are touched only inside the queued
     * Runnable, on the event dispatch thread.
     */
    public final void stateChanged( final ChangeEvent changeEvent) 
    {
        SwingUtilities.invokeLater( new Runnable() {
            // Reload the table contents from the model
            public final void run() {
            	// Replacing both rows and column names rebuilds the table's columns on every
            	// update.
            	panel.tableModel.setDataVector(
            		panel.source.getRows(), 
            		panel.source.getColumnNames());
                panel.table.invalidate();
                panel.table.repaint();
                
            	// Update the status line to show how many rows so far
            	panel.statusLabel.setText( "Showing " + panel.table.getRowCount() + " record(s) for " + 
            			panel.source.getPath());
            }
        });
    }    
}
