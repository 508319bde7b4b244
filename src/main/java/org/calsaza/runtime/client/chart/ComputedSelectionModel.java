/*
 * Builds, from one process, the list of variables a user may chart and the state needed to
 * evaluate its computed values, then answers the RunSource questions for one run at a time. The
 * constructor fills the parallel names and definitions lists and a state for every computed value;
 * selectVariable fixes the selected variable's id, type, label and chart flags; startQuery fetches
 * the runs on a background thread and hands them to a ChartLauncher. setRunData refills
 * runValueMap, valueCollector and waferValues for each run, and the getters read those three until
 * the next run is loaded.
 */
package org.calsaza.runtime.client.chart;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.calsaza.idl.Runtime.ServerErrorException;
import org.calsaza.runtime.client.FieldType;
import org.calsaza.runtime.client.RmSelectionModel;
import org.calsaza.runtime.client.SelectionCriterion;
import org.calsaza.runtime.client.computed.ComputedResult;
import org.calsaza.runtime.client.computed.ComputedValueState;
import org.calsaza.runtime.client.computed.OperatorOperand;
import org.calsaza.runtime.client.computed.RunDataVariables;
import org.calsaza.runtime.xml.ComputedValue;
import org.calsaza.runtime.xml.Element;
import org.calsaza.runtime.xml.InputTupleBaseType;
import org.calsaza.runtime.xml.LotComputedValue;
import org.calsaza.runtime.xml.RmRunData;
import org.calsaza.runtime.xml.WaferDataGroup;
import org.calsaza.runtime.xml.WaferDataSet;
import org.calsaza.runtime.xml.WaferInputSet;
import org.calsaza.util.ComputationException;
import org.calsaza.util.CoralException;
import org.calsaza.util.Log;

/**
 * The selection of run data to chart for one process: the criteria and dates, and the variable
 * shown. The variables are the inputs and computed values the process marks for display; their
 * flags choose the chart.
 */
public final class ComputedSelectionModel extends RmSelectionModel implements RunSource {

	/**
	 * Package-visible so the query thread can read them; equipmentName stays null until
	 * setEquipmentName is called.
	 */
	RunDataDisplay display;
	String equipmentName;
	String processId;
	/** The name of the selected variable, as the user chose it. */
	String variableName;
	/** The id of the selected variable: its key among the values of a run. */
	String variableId;

	/**
	 * Computed value id to ComputedValueState, for every computed value of the process; the same
	 * table is given to variables, so both work on the same states.
	 */
	private final Hashtable computedValues = new Hashtable();
	private final RunDataVariables variables = new RunDataVariables(computedValues);
	private final RunValueMap runValueMap = new RunValueMap();
	private final ValueCollector valueCollector = new ValueCollector();
	/**
	 * names and definitions are parallel: entry i of names is the description of definition i, and
	 * selectVariable relies on this pairing.
	 */
	private final Vector names = new Vector();
	private final Vector definitions = new Vector();
	/** The values of each wafer of the loaded run for the selected variable. */
	private final Map<String, ArrayList> waferValues = new LinkedHashMap<String, ArrayList>();

	/**
	 * Set by selectVariable; until it is called these are null or false.
	 */
	private Object selected;
	private FieldType valueType;
	private String valueLabel;
	private boolean meter;
	private boolean statistical;
	private boolean grouped;

	/**
	 * Variables are listed in this order: the process inputs, each wafer input set's inputs, then
	 * the computed values marked for display; getVariableNames and selectVariable use these
	 * indexes.
	 */
	public ComputedSelectionModel(RunDataDisplay display, org.calsaza.runtime.xml.Process process,
			Locale locale) {
		this.display = display;
		this.processId = process.getId();
		addCriteria(process.getInput());
		addVariables(process.getInput());
		WaferInputSet[] sets = process.getWaferInputSet();
		for (int i = 0; i < sets.length; i++) {
			addVariables(sets[i].getInput());
		}
		ComputedValue[] computed = process.getComputedValue();
		for (int i = 0; i < computed.length; i++) {
			// Every computed value gets a state, displayed or not, so an algorithm can refer to
			// any of them.
			computedValues.put(computed[i].getId(), new ComputedValueState(computed[i]));
			if (computed[i].isDisplay()) {
				names.add(computed[i].getDescription());
				definitions.add(computed[i]);
			}
		}
		LotComputedValue[] lot = process.getLotComputedValue();
		for (int i = 0; i < lot.length; i++) {
			// Lot computed values get a state for evaluation but are never offered as a variable.
			computedValues.put(lot[i].getId(), new ComputedValueState(lot[i]));
		}
	}

	private void addVariables(InputTupleBaseType[] inputs) {
		for (int i = 0; i < inputs.length; i++) {
			// Only inputs flagged for display become variables.
			if (inputs[i].isDisplay()) {
				names.add(inputs[i].getDescription());
				definitions.add(inputs[i]);
			}
		}
	}

	public boolean hasVariables() {
		return !names.isEmpty();
	}

	public void setEquipmentName(String name) {
		this.equipmentName = name;
	}

	public String[] getVariableNames() {
		return (String[]) names.toArray(new String[names.size()]);
	}

	/**
	 * Selects the variable of this index of getVariableNames.
	 * @throws ComputationException when its computed value's algorithm is not valid
	 */
	public void selectVariable(int index) throws ComputationException {
		// An index outside getVariableNames makes Vector.elementAt throw
		// ArrayIndexOutOfBoundsException.
		selected = definitions.elementAt(index);
		variableName = (String) names.elementAt(index);
		if (selected instanceof ComputedValue) {
			ComputedValue computed = (ComputedValue) selected;
			variableId = computed.getId();
			// A computed value is always charted as a float.
			valueType = FieldType.FLOAT;
			valueLabel = computed.getUnits();
			meter = computed.isMeter();
			statistical = computed.isStatistical();
			grouped = computed.isGrouped();
			ComputedValueState state = (ComputedValueState) computedValues.get(variableId);
			try {
				state.markStored();
				if (meter) {
					// Building the group operand now makes a meter's invalid algorithm fail here
					// as a ComputationException rather than later in getOperator.
					state.buildGroupOperand();
				}
			} catch (CoralException e) {
				throw new ComputationException(e.getMessage());
			}
		} else {
			InputTupleBaseType input = (InputTupleBaseType) selected;
			variableId = input.getId();
			// A criterion at index 0 is built only to learn the input's field type.
			valueType = new SelectionCriterion(input, 0).getFieldType();
			valueLabel = input.getUnits();
			meter = false;
			statistical = input.isStatistical();
			grouped = input.isGrouped();
		}
		// With no units, the variable's own name labels the axis or meter.
		if (valueLabel == null) {
			valueLabel = variableName;
		}
	}

	@Override
	public Component getParentComponent() {
		return display;
	}

	/**
	 * Queries the runs of the process created between the dates, then charts them. Runs on its own
	 * thread.
	 */
	void startQuery() {
		// The query runs off the caller's thread; any failure is logged and shown in a dialog with
		// no parent.
		new Thread() {
			@Override
			public final void run() {
				try {
					// startDate and endDate come from the superclass; the returned run XML strings
					// go straight to the chart.
					String[] xml = display.runtimeManager.query(
							equipmentName,
							processId,
							startDate.toQueryValue(),
							endDate.toQueryValue());
					// use the selection criteria to generate a label
					String info = variableName + " for " + equipmentName + " on " + processId + ".";
					ChartLauncher chart = new ChartLauncher(
							ComputedSelectionModel.this,
							variableId,
							info, xml);
					chart.show();
				} catch (Exception e) {
					// A server error carries its text in the message field, not in getMessage().
					String detail = e instanceof ServerErrorException ? ((ServerErrorException) e).message : e.getMessage();
					String msg = "Error retrieving run data for display (" + processId + "):\n" + detail;
					Log.write(msg);
					JOptionPane.showMessageDialog(null, msg, "Run Data Display Error",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		}.start();
	}

	public FieldType getValueType() {
		return valueType;
	}

	public boolean isMeter() {
		return meter;
	}

	public String getValueLabel() {
		return valueLabel;
	}

	public boolean isStatistical() {
		return statistical;
	}

	public boolean isGrouped() {
		return grouped;
	}

	public void setRunData(RmRunData run) {
		// The three collections are cleared on every call, so nothing from the previous run leaks
		// into this one.
		indexRun(run);
		runValueMap.clear();
		valueCollector.clear();
		waferValues.clear();
		for (Enumeration e = run.enumerateElement(); e.hasMoreElements();) {
			Element element = (Element) e.nextElement();
			FieldType type = fieldType(element);
			// Elements whose field type cannot be found are skipped.
			if (type == null) {
				continue;
			}
			// Every typed run-level element is stored under its key, but only the selected
			// variable's feeds the samples.
			runValueMap.putValue(element.getKey(), element, type);
			if (statistical && element.getKey().equals(variableId)) {
				valueCollector.addElement(element, type);
			}
		}
		for (Enumeration e = run.enumerateWaferDataSet(); e.hasMoreElements();) {
			WaferDataSet set = (WaferDataSet) e.nextElement();
			for (Enumeration f = set.enumerateWaferDataGroup(); f.hasMoreElements();) {
				for (Enumeration g = ((WaferDataGroup) f.nextElement()).enumerateElement(); g.hasMoreElements();) {
					Element element = (Element) g.nextElement();
					FieldType type = fieldType(element);
					// Only the selected variable's readings are kept from the wafer data.
					if (type == null || !element.getKey().equals(variableId)) {
						continue;
					}
					// A wafer's series takes its last reading; its category all of them.
					runValueMap.putValue(set.getWaferId(), element, type);
					if (statistical) {
						valueCollector.addElement(element, type);
					}
					// The text just stored under the wafer id is read back and appended to that
					// wafer's list.
					addWaferValue(set.getWaferId(), runValueMap.getValue(set.getWaferId()));
				}
			}
		}
		// Distributed after all raw values are collected, so the computed values see the whole
		// run.
		variables.distribute(run, statistical, runValueMap, resultIndex, valueCollector);
		ComputedValueState state = (ComputedValueState) computedValues.get(variableId);
		// The instanceof test comes first because an input variable has no state in
		// computedValues. Each labelled number becomes a wafer value: strings w1, w2 with numbers
		// 1.5, 2.0 give w1 → [1.5] and w2 → [2.0].
		if (selected instanceof ComputedValue && state.isCalculated() && state.getResult().getStrings() != null) {
			ComputedResult result = state.getResult();
			for (int i = 0; i < result.getStrings().length; i++) {
				addWaferValue(result.getStrings()[i], Double.toString(result.getNumbers()[i]));
			}
		}
	}

	/**
	 * Text that is null or not a number is dropped by the catch; a wafer's list is created on its
	 * first number, and the map keeps first-seen order.
	 */
	private void addWaferValue(String waferId, String text) {
		try {
			Double value = Double.valueOf(text);
			if (!waferValues.containsKey(waferId)) {
				waferValues.put(waferId, new ArrayList());
			}
			waferValues.get(waferId).add(value);
		} catch (Exception e) {
			// only numbers are grouped
		}
	}

	public Iterator valueFieldIterator() {
		// Grouped charts get one series per wafer that had a number; otherwise one series named by
		// the variable id, which getValue finds in runValueMap.
		if (grouped) {
			return new ArrayList<String>(waferValues.keySet()).iterator();
		}
		return Collections.singletonList(variableId).iterator();
	}

	public String getValue(String name) {
		return runValueMap.getValue(name);
	}

	public ArrayList getSamples() {
		return valueCollector.getValues();
	}

	public Iterator categoryIterator() {
		return new ArrayList<String>(waferValues.keySet()).iterator();
	}

	/**
	 * Null for a category the loaded run did not have.
	 */
	public ArrayList getValues(String category) {
		return waferValues.get(category);
	}

	/**
	 * Expects a computed variable, the only kind with a state; the CoralException is wrapped
	 * because the interface method declares none.
	 */
	public OperatorOperand getOperator() {
		try {
			return ((ComputedValueState) computedValues.get(variableId)).buildGroupOperand();
		} catch (CoralException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
