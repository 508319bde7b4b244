package org.calsaza.runtime.xml;

/**
 * The algorithm of a computed value: one apply or one group. XML: {@code <algorithm>} holding
 * {@code <apply>} or {@code <group>}.
 */
public final class Algorithm {

	private Object choiceValue;

	Algorithm(org.w3c.dom.Element e) {
		org.w3c.dom.Element child = Nodes.first(e, null);
		choiceValue = child == null ? null : Nodes.choice(child);
	}

	/** The Apply or Group this algorithm holds. */
	public Object getChoiceValue() {
		return choiceValue;
	}
}
