package org.calsaza.runtime.client.export;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.calsaza.idl.Runtime.ServerErrorException;
import org.calsaza.runtime.client.FieldType;
import org.calsaza.runtime.client.RmSelectionModel;
import org.calsaza.runtime.client.computed.ComputedValueState;
import org.calsaza.runtime.client.computed.RunDataVariables;
import org.calsaza.runtime.xml.ComputedValue;
import org.calsaza.runtime.xml.Element;
import org.calsaza.runtime.xml.InputTupleBaseType;
import org.calsaza.runtime.xml.RmRunData;
import org.calsaza.runtime.xml.WaferDataGroup;
import org.calsaza.runtime.xml.WaferDataSet;
import org.calsaza.runtime.xml.WaferInputSet;
import org.calsaza.util.Log;

/**
 * The selection of run data to export for one process, and the rows its runs give. A row holds
 * the run's creation date, the run values the process marks for export, then, when wafer values
 * are exported, the wafer id and its values (one row per wafer), and last the run's agent.
 */
public final class ExportSession extends RmSelectionModel {

	RunDataExportWindow window;
	String equipmentName;
	String processId;

	private final Hashtable computedValues = new Hashtable();
	private final RunDataVariables variables = new RunDataVariables(computedValues);
	private final RunDataCollector collector = new RunDataCollector();
	private final ArrayList nonColumnKeys = new ArrayList();
	private final ArrayList columnKeys = new ArrayList();
	private final Vector nonColumnNames = new Vector();
	private final Vector nonColumnTips = new Vector();
	private final Vector columnNames = new Vector();
	private final Vector columnTips = new Vector();
	private boolean matched;

	/**
	 * @throws org.calsaza.util.CoralException (undeclared) when an exported computed value's
	 *             algorithm is not valid
	 */
	public ExportSession(RunDataExportWindow window, org.calsaza.runtime.xml.Process process, Locale locale) {
		this.window = window;
		this.processId = process.getId();
		addCriteria(process.getInput());
		addExports(process.getInput(), nonColumnKeys, nonColumnNames, nonColumnTips);
		WaferInputSet[] sets = process.getWaferInputSet();
		for (int i = 0; i < sets.length; i++) {
			addExports(sets[i].getInput(), columnKeys, columnNames, columnTips);
		}
		ComputedValue[] computed = process.getComputedValue();
		for (int i = 0; i < computed.length; i++) {
			ComputedValueState state = new ComputedValueState(computed[i]);
			computedValues.put(computed[i].getId(), state);
			if (computed[i].isExport()) {
				state.markStored();
				boolean column = computed[i].isColumn();
				(column ? columnKeys : nonColumnKeys).add(computed[i].getId());
				(column ? columnNames : nonColumnNames).add(computed[i].getDescription());
				(column ? columnTips : nonColumnTips).add(computed[i].getDescription());
			}
		}
	}

	private static void addExports(InputTupleBaseType[] inputs, ArrayList keys, Vector names, Vector tips) {
		for (int i = 0; i < inputs.length; i++) {
			if (inputs[i].isExport()) {
				keys.add(inputs[i].getId());
				names.add(inputs[i].getDescription());
				tips.add(inputs[i].getTip() != null ? inputs[i].getTip() : inputs[i].getDescription());
			}
		}
	}

	public boolean hasVariables() {
		return !nonColumnKeys.isEmpty() || !columnKeys.isEmpty();
	}

	public void setEquipmentId(String equipmentId) {
		this.equipmentName = equipmentId;
	}

	@Override
	public Component getParentComponent() {
		return window;
	}

	/**
	 * Queries the runs of the process created between the dates and opens the table of their
	 * rows. Runs on its own thread.
	 */
	public void startExport() {
		new Thread() {
			@Override
			public final void run() {
				// query the runtime with the chosen date range
				try {
					String[] ids = window.runtimeManager.query(
							equipmentName,
							processId,
							startDate.toQueryValue(),
							endDate.toQueryValue());
					// create a new window
					String info = "Exported data for " + equipmentName + " on " + processId + ".";
					RunDataTableModel dataTable = new RunDataTableModel(ExportSession.this, info, ids);
					// The table window is built and shown from this thread.
					dataTable.showTable();
				} catch (Exception e) {
					// A server error carries its text in the message field, not in getMessage().
					String detail = e instanceof ServerErrorException ? ((ServerErrorException) e).message : e.getMessage();
					String msg = "Error retrieving run data for export (" + processId + "):\n" + detail;
					Log.write(msg);
					JOptionPane.showMessageDialog(null, msg, "Run Data Export Error",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		}.start();
	}

	/** Collects the values of one run and checks it against the criteria. */
	public void loadRun(RmRunData run) {
		collector.clear();
		indexRun(run);
		collector.setRowKey(run.getCreated());
		collector.setRowSuffix(run.getAgent());
		for (Enumeration e = run.enumerateElement(); e.hasMoreElements();) {
			Element element = (Element) e.nextElement();
			collector.putValue(element.getKey(), element, fieldType(element));
		}
		for (Enumeration e = run.enumerateWaferDataSet(); e.hasMoreElements();) {
			WaferDataSet set = (WaferDataSet) e.nextElement();
			for (Enumeration f = set.enumerateWaferDataGroup(); f.hasMoreElements();) {
				for (Enumeration g = ((WaferDataGroup) f.nextElement()).enumerateElement(); g.hasMoreElements();) {
					Element element = (Element) g.nextElement();
					FieldType type = fieldType(element);
					if (type != null) {
						collector.putColumnValue(element.getKey(), set.getWaferId(), element, type);
					}
				}
			}
		}
		variables.distribute(run, collector, resultIndex);
		matched = matchesCriteria();
	}

	/** True when the loaded run meets the criteria. */
	public boolean hasRows() {
		return matched;
	}

	public Collection getRows() {
		return collector.buildRows(nonColumnKeys, false, columnKeys);
	}

	public Vector getColumnNames() {
		Vector names = new Vector();
		names.add("Created");
		names.addAll(nonColumnNames);
		if (!columnKeys.isEmpty()) {
			names.add("Wafer");
			names.addAll(columnNames);
		}
		names.add("Agent");
		return names;
	}

	public Vector getColumnTooltips() {
		Vector tips = new Vector();
		tips.add("When the run was created");
		tips.addAll(nonColumnTips);
		if (!columnKeys.isEmpty()) {
			tips.add("The wafer of the values");
			tips.addAll(columnTips);
		}
		tips.add("Who recorded the run");
		return tips;
	}
}
