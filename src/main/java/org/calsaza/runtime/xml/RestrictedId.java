package org.calsaza.runtime.xml;

/**
 * A wafer statistic of one wafer input set. XML:
 * {@code <restrictedId id="waferMean" waferInputSetId="thk"/>}.
 */
public final class RestrictedId {

	private IdValue id;
	private String waferInputSetId;

	RestrictedId(org.w3c.dom.Element e) {
		id = new IdValue(Nodes.attr(e, "id"));
		waferInputSetId = Nodes.attr(e, "waferInputSetId");
	}

	public IdValue getId() {
		return id;
	}

	public String getWaferInputSetId() {
		return waferInputSetId;
	}
}
