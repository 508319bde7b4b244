package org.calsaza.runtime.xml;

/**
 * The inputs recorded once per wafer (or other item). XML: {@code <waferInputSet id="thk"
 * waferAlias="wafer">} holding input definitions.
 */
public final class WaferInputSet {

	private String waferAlias;
	private InputTupleBaseType[] input;

	WaferInputSet(org.w3c.dom.Element e) {
		waferAlias = Nodes.attr(e, "waferAlias");
		input = InputTupleBaseType.read(e);
	}

	public String getWaferAlias() {
		return waferAlias;
	}

	public InputTupleBaseType[] getInput() {
		return input;
	}
}
