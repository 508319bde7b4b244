package org.calsaza.runtime.client;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.calsaza.runtime.xml.InputTupleBaseType;
import org.calsaza.runtime.xml.WaferInputSet;

/**
 * The per-wafer data of a wafer input set: one record set of fields per wafer id. The current
 * record set is the one FormPanel2 shows; "" is the unnamed one a new entry starts from.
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
			Map<String, SelectionCriterion> fields = new LinkedHashMap<String, SelectionCriterion>();
			InputTupleBaseType[] inputs = inputSet.getInput();
			for (int i = 0; i < inputs.length; i++) {
				fields.put(inputs[i].getId(), new SelectionCriterion(inputs[i], inputs[i].getMinOccurs()));
			}
			records.put(id, fields);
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
		Vector errors = new Vector();
		for (Iterator i = records.get(id).values().iterator(); i.hasNext();) {
			((SelectionCriterion) i.next()).validate(errors);
		}
		return errors;
	}
}
