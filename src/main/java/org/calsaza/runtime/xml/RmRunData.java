package org.calsaza.runtime.xml;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The data of one run. XML:
 * <pre>
 * &lt;rmRunData agent="bob" created="2026-11-02 10:00:00"&gt;
 *   &lt;element key="pressure" fieldType="InputFloat" stringValue="12.5"/&gt; ...
 *   &lt;waferDataSet waferId="W01"&gt;
 *     &lt;waferDataGroup id="thk" mean="101.2" standardDeviation="0.8"&gt;
 *       &lt;element key="thickness" fieldType="InputFloat" stringValue="101.0"/&gt; ...
 *     &lt;/waferDataGroup&gt;
 *   &lt;/waferDataSet&gt;
 * &lt;/rmRunData&gt;
 * </pre>
 * created has the form "yyyy-MM-dd HH:mm:ss".
 */
public final class RmRunData {

	private String agent;
	private String created;
	private Vector element = new Vector();
	private Vector waferDataSet = new Vector();

	public RmRunData(org.w3c.dom.Element e) {
		agent = Nodes.attr(e, "agent");
		created = Nodes.attr(e, "created");
		for (org.w3c.dom.Element child : Nodes.children(e, "element")) {
			element.add(new Element(child));
		}
		for (org.w3c.dom.Element child : Nodes.children(e, "waferDataSet")) {
			waferDataSet.add(new WaferDataSet(child));
		}
	}

	public String getAgent() {
		return agent;
	}

	public String getCreated() {
		return created;
	}

	public Enumeration enumerateElement() {
		return element.elements();
	}

	public Enumeration enumerateWaferDataSet() {
		return waferDataSet.elements();
	}
}
