package org.calsaza.runtime.xml;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The values of one wafer for one wafer input set (the id), with their mean and standard deviation
 * when the run gives them.
 */
public final class WaferDataGroup {

	private String id;
	private Double mean;
	private Double standardDeviation;
	private Vector element = new Vector();

	WaferDataGroup(org.w3c.dom.Element e) {
		id = Nodes.attr(e, "id");
		if (Nodes.attr(e, "mean") != null) {
			mean = Double.valueOf(Nodes.attr(e, "mean"));
		}
		if (Nodes.attr(e, "standardDeviation") != null) {
			standardDeviation = Double.valueOf(Nodes.attr(e, "standardDeviation"));
		}
		for (org.w3c.dom.Element child : Nodes.children(e, "element")) {
			element.add(new Element(child));
		}
	}

	public String getId() {
		return id;
	}

	public boolean hasMean() {
		return mean != null;
	}

	public double getMean() {
		return mean.doubleValue();
	}

	public boolean hasStandardDeviation() {
		return standardDeviation != null;
	}

	public double getStandardDeviation() {
		return standardDeviation.doubleValue();
	}

	public Enumeration enumerateElement() {
		return element.elements();
	}
}
