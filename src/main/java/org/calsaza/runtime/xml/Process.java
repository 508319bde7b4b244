package org.calsaza.runtime.xml;

import java.util.List;

/**
 * A process of an equipment: its run inputs, wafer input sets and computed values. XML:
 * <pre>
 * &lt;process id="etch" name="Oxide etch"&gt;
 *   &lt;inputFloat id="pressure" .../&gt; ...
 *   &lt;waferInputSet id="thk" waferAlias="wafer"&gt;...&lt;/waferInputSet&gt;
 *   &lt;computedValue id="meanThickness" ...&gt;...&lt;/computedValue&gt;
 *   &lt;lotComputedValue ...&gt;...&lt;/lotComputedValue&gt;
 * &lt;/process&gt;
 * </pre>
 */
public final class Process {

	private String id;
	private InputTupleBaseType[] input;
	private WaferInputSet[] waferInputSet;
	private ComputedValue[] computedValue;
	private LotComputedValue[] lotComputedValue;

	public Process(org.w3c.dom.Element e) {
		id = Nodes.attr(e, "id");
		input = InputTupleBaseType.read(e);
		List<org.w3c.dom.Element> list = Nodes.children(e, "waferInputSet");
		waferInputSet = new WaferInputSet[list.size()];
		for (int i = 0; i < waferInputSet.length; i++) {
			waferInputSet[i] = new WaferInputSet(list.get(i));
		}
		list = Nodes.children(e, "computedValue");
		computedValue = new ComputedValue[list.size()];
		for (int i = 0; i < computedValue.length; i++) {
			computedValue[i] = new ComputedValue(list.get(i));
		}
		list = Nodes.children(e, "lotComputedValue");
		lotComputedValue = new LotComputedValue[list.size()];
		for (int i = 0; i < lotComputedValue.length; i++) {
			lotComputedValue[i] = new LotComputedValue(list.get(i));
		}
	}

	public String getId() {
		return id;
	}

	/** The inputs recorded once per run. */
	public InputTupleBaseType[] getInput() {
		return input;
	}

	public WaferInputSet[] getWaferInputSet() {
		return waferInputSet;
	}

	public ComputedValue[] getComputedValue() {
		return computedValue;
	}

	public LotComputedValue[] getLotComputedValue() {
		return lotComputedValue;
	}
}
