package org.calsaza.equipment;

import java.awt.Point;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A grid of equipment activities: each cell of its model holds a corba.Activity, an array of
 * them, or a String. Cells are drawn by a QualificationCellRenderer, and a click chooses a block
 * of cells that flows like selected text from the first cell clicked to the last.
 */
final class RecordTable extends JTable
{
	private int firstRow = -1;
	private int firstColumn = -1;
	private int lastRow = -1;
	private int lastColumn = -1;

	RecordTable( TableModel model)
	{
		super( model);
		setDefaultRenderer( Object.class, new QualificationCellRenderer( this));
		addMouseListener( new TableClickAdapter( this));
	}

	/** The activities of a cell: none, one, or several. */
	final org.calsaza.corba.Activity[] getActivitiesAt( int row, int column)
	{
		Object value = getValueAt( row, column);
		if( value instanceof org.calsaza.corba.Activity[])
			return (org.calsaza.corba.Activity[]) value;
		if( value instanceof org.calsaza.corba.Activity)
			return new org.calsaza.corba.Activity[] { (org.calsaza.corba.Activity) value };
		return new org.calsaza.corba.Activity[0];
	}

	/** {firstRow, firstColumn, lastRow, lastColumn} of the chosen block; firstRow -1 for none. */
	final int[] getSelectionBounds()
	{
		return new int[] { firstRow, firstColumn, lastRow, lastColumn };
	}

	/**
	 * A single click starts a block at the cell; a click with a block started ends it there,
	 * earlier cell first; a double click chooses the one cell.
	 */
	final void handleClick( Point point, int clickCount)
	{
		int row = rowAtPoint( point);
		int column = columnAtPoint( point);
		if( row < 0 || column < 0)
			return;
		if( clickCount > 1 || firstRow < 0 || firstRow != lastRow || firstColumn != lastColumn) {
			firstRow = lastRow = row;
			firstColumn = lastColumn = column;
		} else if( column < firstColumn || ( column == firstColumn && row < firstRow)) {
			firstRow = row;
			firstColumn = column;
		} else {
			lastRow = row;
			lastColumn = column;
		}
		repaint();
	}
}
