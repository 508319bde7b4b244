package org.calsaza.runtime.client.export;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.calsaza.runtime.client.FieldType;
import org.calsaza.runtime.client.computed.ComputedResult;
import org.calsaza.runtime.client.computed.ComputedValueState;
import org.calsaza.runtime.xml.Element;

/**
 * This accumulates run data values for the data export process, especially 
 * for input properties that are associated with columns in the output file.
 */
public final class RunDataCollector {
	
	// simple non-columnar elements are lumped in a general key-value map
	// the keys and values are both strings
	private HashMap values = new HashMap();
	
	// columnar element values, and also ComputedValueState information,
	// are collected according to column label and field name
	// the 1st level key is the column label, the values map's key is the field name
	// the values map is string key (field name) to string value (datum)
	private HashMap columnValues = new HashMap();
	/**
	 * rowKey is the first cell of every built row and rowSuffix the last.
	 */
	private String rowKey;
	private String rowSuffix;
	
	/**
	 * Resets the maps to empty - useful for running through a model again for a new sample.
	 */
	public final void clear() {
		values.clear();
		columnValues.clear();
		rowKey = null;
		rowSuffix = null;
	}
	
	/**
	 * Stores the value of a scalar element such as float, int, string, choice or boolean.
	 * 
	 * @param fieldName	key of the value
	 * @param element Element containing type and value
	 * @param fieldType FieldType
	 */
	public final void putValue(String fieldName, Element element, FieldType fieldType) {
		// A null type stores nothing and leaves any earlier value for the field.
		if (fieldType == null) {
			// quietly back off
			return;
		}
		String value = null;
		// FLOAT, STRING and CHOICE keep the element's text, and INT is re-formatted from its int
		// value. Other types store nothing.
		switch (fieldType) {
		case FLOAT:
			value = element.getStringValue();
			break;
		case INT:
			value = Integer.toString(element.getIntValue());
			break;
		case STRING:
			value = element.getStringValue();
			break;
		case CHOICE:
			value = element.getStringValue();
			break;
		case BOOLEAN:
			value = String.valueOf(element.getBooleanValue());
			break;
		default:
			// return without asserting a value
			return;
		}
		// A repeated field name overwrites the earlier value.
		values.put(fieldName, value);
	}
	
	/**
	 * Stores the value of an element that belongs to a column.
	 * 
	 * @param fieldName
	 * @param columnKey
	 * @param element
	 * @param fieldType
	 */
	public final void putColumnValue(String fieldName, String columnKey, Element element, FieldType fieldType) {
		String value = null;
		switch (fieldType) {
		case FLOAT:
			value = element.getStringValue();
			break;
		case INT:
			value = Integer.toString(element.getIntValue());
			break;
		case STRING:
			value = element.getStringValue();
			break;
		case CHOICE:
			value = element.getStringValue();
			break;
		case BOOLEAN:
			value = String.valueOf(element.getBooleanValue());
			break;
		default:
			return;
		}
		HashMap columnSeries = null;
		// A column's map is created on the first value for its label.
		if ((columnSeries = (HashMap)columnValues.get(columnKey)) == null) {
			// no data yet for the row(s) of the column
			columnSeries = new HashMap();
			columnValues.put(columnKey, columnSeries);
		} 
		columnSeries.put(fieldName, value);
	}
	
	/**
	 * Copy the computed values for later export
	 * @param fieldName
	 * @param computedValueState
	 */
	public final void putComputed(String fieldName, ComputedValueState computedValueState) {
		ComputedResult cr = computedValueState.getResult();
		// Null or empty numbers store nothing.
		double[] cn = cr.getNumbers();
		if (cn == null || cn.length == 0) {
			// there was no data to be had
			return;
		}
		String[] cc = cr.getStrings();
		// Without labels only the first number is kept. With labels, number i goes to label i, so
		// numbers must be at least as long as labels.
		if (cc == null ) {
			// there was no column label, just assign the first value
			values.put(fieldName, Double.toString(cn[0]));
		} else {
			// one value per column label
			for(int i = 0; i < cc.length; i++) {
				HashMap columnSeries;
				if ((columnSeries = (HashMap)columnValues.get(cc[i])) == null) {
					columnSeries = new HashMap();
					columnValues.put(cc[i], columnSeries);
				} 
				// Double.toString gives forms such as "1.5" or "1.0E7".
				columnSeries.put(fieldName, Double.toString(cn[i]));
			}
		}
	}
	
	/**
	 * The row key is the first value of each row, before the other values.
	 * @param rowHeader
	 */
	public final void setRowKey(String rowHeader) {
		rowKey = rowHeader;
	}
	
	/**
	 * The row suffix is the ending value AFTER any of the column item lists are appended, if columns are in effect.
	 * @param suffix
	 */
	public final void setRowSuffix(String suffix) {
		rowSuffix = suffix;
	}
	
	/**
	 *<p>
	 * Returns a vector of row vectors consisting of the collected data.  
	 * Missing values are represented by null.
	 *</p>
	 * 
	 * @param nonColumnKeys list of keys to other values the user has selected to be part the row
	 * @param forceMissing true to add an empty cell when there are no column keys
	 * @param columnKeys list of keys to columnar values the user has selected to be part of the row
	 * 
	 * @return vector of rows
	 */
	public final Vector buildRows(ArrayList nonColumnKeys, boolean forceMissing, ArrayList columnKeys) {
		// Row layout is key, non-column values, then either an optional null and the suffix, or a
		// column label, one cell per column key and the suffix. Example: 2 non-column and 3 column
		// keys give 1 + 2 + 1 + 3 + 1 = 8 cells.
		final int columnWidth = columnKeys.size();
		Vector row = new Vector( nonColumnKeys.size() + columnWidth + 3 );
		row.add(rowKey);
		// add non-column value data
		Iterator keys = nonColumnKeys.iterator();
		while (keys.hasNext()) {
			String nextKey = (String)keys.next();
			// A key with no collected value gives a null cell.
			row.add(values.get(nextKey));
		}
		if (columnWidth == 0) {
			if (forceMissing) {
				row.add(null);
			} 
			row.add(rowSuffix);
			Vector singleton = new Vector(1);
			singleton.add(row);
			return singleton;
		}
		String[] columnSpec = (String[])columnKeys.toArray( new String[columnWidth] );
		// no columnar data collected: still give one row, with empty column cells
		if (columnValues.size() == 0) {
			// empty column label
			row.add(null);
			for (int i = 0; i < columnSpec.length; i++) {
				row.add(null);
			}
			row.add(rowSuffix);
			Vector singleton = new Vector(1);
			singleton.add(row);
			return singleton;
		}
		// one row per column label
		Vector columnarEntries = new Vector(columnValues.size());
		// Rows come out in HashMap order, not in insertion or label order.
		Iterator series = columnValues.keySet().iterator();
		while (series.hasNext()) {
			final String columnLabel = (String)series.next();
			// copy the common part of the row
			Vector seriesRow = (Vector)row.clone();
			seriesRow.add(columnLabel);
			final HashMap elementMap = (HashMap)columnValues.get(columnLabel);
			for(int i = 0; i < columnSpec.length; i++) {
				// A label lacking a field gives a null cell.
				seriesRow.add(elementMap.get( columnSpec[i] ));
			}
			seriesRow.add(rowSuffix);
			columnarEntries.add(seriesRow);
		}
		return columnarEntries;
	}
	
}
