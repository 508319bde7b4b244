package org.calsaza.equipment;

import java.util.Vector;

/**
 * Filters the row Vectors of a status table by the text of one column.
 */
final class TableFilter
{
	private TableFilter()
	{
	}

	/**
	 * The rows whose text at column does not start with status; "enabled" also drops the rows
	 * "enabled by <agent>".
	 */
	static Vector exclude( int column, Vector rows, String status)
	{
		Vector kept = new Vector( rows.size());
		for( int i = 0; i < rows.size(); i++) {
			Vector row = (Vector) rows.elementAt( i);
			String value = (String) row.elementAt( column);
			if( value == null || !value.startsWith( status)) {
				kept.addElement( row);
			}
		}
		return kept;
	}
}
