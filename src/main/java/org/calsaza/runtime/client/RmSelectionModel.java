package org.calsaza.runtime.client;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.calsaza.runtime.xml.Element;
import org.calsaza.runtime.xml.InputImg;
import org.calsaza.runtime.xml.InputTime;
import org.calsaza.runtime.xml.InputTupleBaseType;
import org.calsaza.runtime.xml.RmRunData;
import org.calsaza.util.CalendarDate;

/**
 * The selection SelectionCriteriaPanel edits: one criterion per run input of a process, and the
 * range of dates the runs were created in. A criterion the user leaves open is removed.
 */
public abstract class RmSelectionModel {

	private final Map<String, SelectionCriterion> criteria = new LinkedHashMap<String, SelectionCriterion>();

	protected CalendarDate startDate;

	protected CalendarDate endDate;

	/** The index of the run values the criteria are checked against. */
	protected final ResultIndex resultIndex = new ResultIndex();

	/**
	 * Adds a criterion for each input that takes a value: a lower and an upper bound for int and
	 * float inputs, one value for the others.
	 */
	protected final void addCriteria(InputTupleBaseType[] inputs) {
		for (int i = 0; i < inputs.length; i++) {
			if (inputs[i] instanceof InputImg || inputs[i] instanceof InputTime) {
				continue;
			}
			SelectionCriterion criterion = new SelectionCriterion(inputs[i], 1);
			if (criterion.getFieldType() == FieldType.INT || criterion.getFieldType() == FieldType.FLOAT) {
				criterion.addElement();
			}
			criteria.put(criterion.getName(), criterion);
		}
	}

	/** The names of the criteria, in the order shown. */
	public Iterator iterator() {
		return new ArrayList<String>(criteria.keySet()).iterator();
	}

	public SelectionCriterion getCriterion(String name) {
		return criteria.get(name);
	}

	/** The window the panel's messages are shown on. */
	public abstract Component getParentComponent();

	public void setBeginDate(CalendarDate date) {
		startDate = date;
	}

	public void setEndDate(CalendarDate date) {
		endDate = date;
	}

	/** Drops the criterion; an unknown name is ignored. */
	public void removeCriterion(String name) {
		criteria.remove(name);
	}

	/** Indexes the run values of the run for the criteria. */
	protected final void indexRun(RmRunData run) {
		resultIndex.clear();
		for (java.util.Enumeration e = run.enumerateElement(); e.hasMoreElements();) {
			Element element = (Element) e.nextElement();
			resultIndex.addElement(element.getKey(), element);
		}
	}

	/** The kind of value of a run element, from the input it answers; null for others. */
	protected static FieldType fieldType(Element element) {
		return SelectionCriterion.fieldType(element.getFieldType());
	}

	/** True when the indexed run meets every remaining criterion. */
	public boolean matchesCriteria() {
		for (Iterator i = criteria.keySet().iterator(); i.hasNext();) {
			String name = (String) i.next();
			if (!resultIndex.matches(name, criteria.get(name))) {
				return false;
			}
		}
		return true;
	}
}
