package org.calsaza.runtime.client.export;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Provides a different tool tip for each column, based on the tips
 * associated with each field.
 */
final class ExportTableHeader extends JTableHeader {
	
	private ExportTable table;
	
	ExportTableHeader(ExportTable table, TableColumnModel cm) {
		super(cm);
		this.table = table;
	}
	
	@Override
	public final String getToolTipText(MouseEvent event) {
		Point p = event.getPoint();
		int i = this.columnModel.getColumnIndexAtX(p.x);
		// past the last column there is no column and no tip
		if (i == -1)
			return null;
		// Tooltips are indexed by model column, so a dragged column keeps its own tip.
		int model = this.columnModel.getColumn(i).getModelIndex();
		return (String)table.tooltips.get(model);
	}
	
}
