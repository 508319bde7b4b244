package org.calsaza.runtime.client;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.calsaza.runtime.xml.WaferInputSet;

/**
 * The per-wafer data of a wafer input set: one record set of fields per wafer id. The current
 * record set is the one FormModelPanel shows; "" is the unnamed one a new entry starts from.
 */
public final class WaferTableModel implements FormModel {

	private final WaferInputSet inputSet;
	private final Map<String, Map<String, SelectionCriterion>> records =
			new LinkedHashMap<String, Map<String, SelectionCriterion>>();
	private String current = "";

	public WaferTableModel(WaferInputSet inputSet) {
		this.inputSet = inputSet;
		addItem(current);
	}

	/** The ids of the wafers recorded, in the order first entered. */
	public String[] getIds() {
		Vector ids = new Vector(records.keySet());
		ids.remove("");
		return (String[]) ids.toArray(new String[ids.size()]);
	}

	public Enumeration getTableNames() {
		return Collections.enumeration(records.get(current).keySet());
	}

	public SelectionCriterion getCriterion(String tableName) {
		return records.get(current).get(tableName);
	}

	public Vector validate() {
		return validate(current);
	}

	public void addItem(String id) {
		current = id;
		if (!records.containsKey(id)) {
			records.put(id, SelectionCriterion.forInputs(inputSet.getInput()));
		}
	}

	public void removeItem(String id) {
		records.remove(id);
		if (id.equals(current)) {
			addItem("");
		}
	}

	public boolean isValid(String id) {
		return records.containsKey(id) && validate(id).isEmpty();
	}

	private Vector validate(String id) {
		return SelectionCriterion.validateAll(records.get(id).values());
	}
}
