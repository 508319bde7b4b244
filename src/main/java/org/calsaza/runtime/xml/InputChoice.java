package org.calsaza.runtime.xml;

import java.util.List;

/**
 * The definition of a choice input: its choices, in the order offered.
 */
public final class InputChoice extends InputTupleBaseType {

	private Choice[] choice;

	InputChoice(org.w3c.dom.Element e) {
		super(e);
		List<org.w3c.dom.Element> list = Nodes.children(e, "choice");
		choice = new Choice[list.size()];
		for (int i = 0; i < choice.length; i++) {
			choice[i] = new Choice(list.get(i));
		}
	}

	public Choice[] getChoice() {
		return choice;
	}
}
