package org.calsaza.runtime.xml;

/**
 * One operand of an apply: a variable id (String), a number (Double), an Apply, a Group or a
 * RestrictedId.
 */
public final class ApplyTypeItem {

	private Object choiceValue;

	ApplyTypeItem(Object choiceValue) {
		this.choiceValue = choiceValue;
	}

	public Object getChoiceValue() {
		return choiceValue;
	}
}
