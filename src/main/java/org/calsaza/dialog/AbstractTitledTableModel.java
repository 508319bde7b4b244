package org.calsaza.dialog;

import javax.swing.table.AbstractTableModel;

/**
 * AbstractTitledTableModel extends AbstractTableModel with a notification
 * that tells listeners the title has changed.
 * 
 */

public abstract class AbstractTitledTableModel
		extends AbstractTableModel {

	/**
	 * Goes out through the ordinary table-changed channel, so listeners that ignore the event type
	 * treat it as a full table change.
	 */
	public final void notifyTitleChanged() {
		fireTableChanged(new ScheduleEvent(this, ScheduleEvent.Kind.TITLE_CHANGED));
	}
}
