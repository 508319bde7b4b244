package org.calsaza.runtime.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * The definition of one input of a process or wafer input set. XML: an element named after the
 * kind ({@code inputFloat}, {@code inputInt}, {@code inputString}, {@code inputBoolean},
 * {@code inputChoice}, {@code inputTime}, {@code inputImg}) with the attributes id, description,
 * tip, units, minOccurs and maxOccurs (both 1 when absent), and the chart and export flags display,
 * statistical, grouped and export ("true" when set).
 */
public abstract class InputTupleBaseType {

	private String id;
	private String description;
	private String tip;
	private String units;
	private int minOccurs;
	private int maxOccurs;
	private boolean display;
	private boolean statistical;
	private boolean grouped;
	private boolean export;

	InputTupleBaseType(org.w3c.dom.Element e) {
		id = Nodes.attr(e, "id");
		description = Nodes.attr(e, "description");
		if (description == null) {
			description = id;
		}
		tip = Nodes.attr(e, "tip");
		units = Nodes.attr(e, "units");
		minOccurs = Nodes.intAttr(e, "minOccurs", 1);
		maxOccurs = Nodes.intAttr(e, "maxOccurs", 1);
		display = Nodes.flag(e, "display");
		statistical = Nodes.flag(e, "statistical");
		grouped = Nodes.flag(e, "grouped");
		export = Nodes.flag(e, "export");
	}

	/** The input definitions among the children of e, in document order. */
	static InputTupleBaseType[] read(org.w3c.dom.Element e) {
		List<InputTupleBaseType> inputs = new ArrayList<InputTupleBaseType>();
		for (org.w3c.dom.Element child : Nodes.children(e, null)) {
			String name = child.getNodeName();
			if (name.equals("inputFloat")) {
				inputs.add(new InputFloat(child));
			} else if (name.equals("inputInt")) {
				inputs.add(new InputInt(child));
			} else if (name.equals("inputString")) {
				inputs.add(new InputString(child));
			} else if (name.equals("inputBoolean")) {
				inputs.add(new InputBoolean(child));
			} else if (name.equals("inputChoice")) {
				inputs.add(new InputChoice(child));
			} else if (name.equals("inputTime")) {
				inputs.add(new InputTime(child));
			} else if (name.equals("inputImg")) {
				inputs.add(new InputImg(child));
			}
		}
		return inputs.toArray(new InputTupleBaseType[inputs.size()]);
	}

	public String getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	public String getTip() {
		return tip;
	}

	public String getUnits() {
		return units;
	}

	public int getMinOccurs() {
		return minOccurs;
	}

	public int getMaxOccurs() {
		return maxOccurs;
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

	public boolean isExport() {
		return export;
	}
}
