package org.calsaza.runtime.xml;

/**
 * A value computed from the run data of each run. XML: {@code <computedValue id=".."
 * description=".." units=".." display="true" statistical="true" grouped="true" meter="true"
 * export="true" column="true"><algorithm>...</algorithm></computedValue>}; column marks a result
 * with one value per wafer.
 */
public class ComputedValue {

	private String id;
	private String description;
	private String units;
	private boolean display;
	private boolean statistical;
	private boolean grouped;
	private boolean meter;
	private boolean export;
	private boolean column;
	private Algorithm algorithm;

	ComputedValue(org.w3c.dom.Element e) {
		id = Nodes.attr(e, "id");
		description = Nodes.attr(e, "description");
		if (description == null) {
			description = id;
		}
		units = Nodes.attr(e, "units");
		display = Nodes.flag(e, "display");
		statistical = Nodes.flag(e, "statistical");
		grouped = Nodes.flag(e, "grouped");
		meter = Nodes.flag(e, "meter");
		export = Nodes.flag(e, "export");
		column = Nodes.flag(e, "column");
		org.w3c.dom.Element a = Nodes.first(e, "algorithm");
		algorithm = a == null ? null : new Algorithm(a);
	}

	public String getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	public String getUnits() {
		return units;
	}

	public boolean isDisplay() {
		return display;
	}

	public boolean isStatistical() {
		return statistical;
	}

	public boolean isGrouped() {
		return grouped;
	}

	public boolean isMeter() {
		return meter;
	}

	public boolean isExport() {
		return export;
	}

	public boolean isColumn() {
		return column;
	}

	public Algorithm getAlgorithm() {
		return algorithm;
	}
}
