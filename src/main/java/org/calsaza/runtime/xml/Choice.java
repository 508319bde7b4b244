package org.calsaza.runtime.xml;

/**
 * One choice of a choice input. XML: {@code <choice value="1">CF4</choice>}.
 */
public final class Choice {

	private int value;
	private String content;

	Choice(org.w3c.dom.Element e) {
		value = Nodes.intAttr(e, "value", 0);
		content = e.getTextContent().trim();
	}

	public int getValue() {
		return value;
	}

	public String getContent() {
		return content;
	}
}
