package org.calsaza.runtime.xml;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The data of one wafer of a run, by wafer input set.
 */
public final class WaferDataSet {

	private String waferId;
	private Vector waferDataGroup = new Vector();

	WaferDataSet(org.w3c.dom.Element e) {
		waferId = Nodes.attr(e, "waferId");
		for (org.w3c.dom.Element child : Nodes.children(e, "waferDataGroup")) {
			waferDataGroup.add(new WaferDataGroup(child));
		}
	}

	public String getWaferId() {
		return waferId;
	}

	public Enumeration enumerateWaferDataGroup() {
		return waferDataGroup.elements();
	}
}
