package org.calsaza.runtime.xml;

/**
 * An image shown on a form, for display only. XML: {@code <inputImg src="file:/..."/>}.
 */
public final class InputImg extends InputTupleBaseType {

	private String src;

	InputImg(org.w3c.dom.Element e) {
		super(e);
		src = Nodes.attr(e, "src");
	}

	public String getSrc() {
		return src;
	}
}
