/*
 * A JTable whose header is an ExportTableHeader, which shows each column's tip from the tooltips
 * vector, looked up by the column's model index.
 */
package org.calsaza.runtime.client.export;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

final class ExportTable 
		extends JTable 
{
	final Vector tooltips;
	
	ExportTable(RunDataTableModel model, TableModel dataModel, Vector tipvec) {
		super(dataModel);
		this.tooltips = tipvec;
	}
	
	@Override
	protected final JTableHeader createDefaultTableHeader() {
		// The JTable constructor calls this before tooltips is assigned, which works because the
		// header reads tooltips only when a tip is asked for.
		return new ExportTableHeader(this, this.columnModel);
	}
	
}
