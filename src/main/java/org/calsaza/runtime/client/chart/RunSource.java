package org.calsaza.runtime.client.chart;

import java.util.ArrayList;
import java.util.Iterator;

import org.calsaza.runtime.client.FieldType;
import org.calsaza.runtime.client.computed.OperatorOperand;
import org.calsaza.runtime.xml.RmRunData;

/**
 * The runs' values of the variable a chart shows, one run at a time: setRunData loads a run, and
 * the other methods answer for it.
 */
public interface RunSource {

	FieldType getValueType();

	boolean isMeter();

	/** The label of the value axis or meter. */
	String getValueLabel();

	/** True for a box chart of the samples of each run. */
	boolean isStatistical();

	/** True for one series or category per wafer. */
	boolean isGrouped();

	void setRunData(RmRunData run);

	/** True when the loaded run meets the selection criteria. */
	boolean matchesCriteria();

	/** The names of the series of the loaded run. */
	Iterator valueFieldIterator();

	/** The value of the loaded run under this name, as text; null for none. */
	String getValue(String name);

	/** The samples (Doubles) of the loaded run. */
	ArrayList getSamples();

	/** The categories of the loaded run. */
	Iterator categoryIterator();

	/** The values (Doubles) of a category of the loaded run. */
	ArrayList getValues(String category);

	/** A new group operator that reduces the values of all runs to the meter's value. */
	OperatorOperand getOperator();
}
