package org.calsaza.runtime.xml;

/**
 * A group function over one operand's values. XML: {@code <group groupId="mean">} holding one
 * {@code <variable>}, {@code <apply>} or {@code <restrictedId>}.
 */
public final class Group {

	private IdValue groupId;
	private Object choiceValue;

	Group(org.w3c.dom.Element e) {
		groupId = new IdValue(Nodes.attr(e, "groupId"));
		org.w3c.dom.Element child = Nodes.first(e, null);
		choiceValue = child == null ? null : Nodes.choice(child);
	}

	public IdValue getGroupId() {
		return groupId;
	}

	public Object getChoiceValue() {
		return choiceValue;
	}
}
