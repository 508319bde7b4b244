package org.calsaza.runtime.client;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.calsaza.runtime.xml.Choice;
import org.calsaza.runtime.xml.Element;
import org.calsaza.runtime.xml.InputBoolean;
import org.calsaza.runtime.xml.InputChoice;
import org.calsaza.runtime.xml.InputFloat;
import org.calsaza.runtime.xml.InputInt;
import org.calsaza.runtime.xml.InputString;
import org.calsaza.runtime.xml.InputTime;
import org.calsaza.runtime.xml.InputTupleBaseType;

/**
 * The elements entered for one input definition: the responses of a form field, or the
 * parameters of a selection criterion (a lower and an upper bound for int and float, one value
 * otherwise).
 */
public final class SelectionCriterion {

	private final InputTupleBaseType definition;
	private final Vector elements = new Vector();

	/**
	 * @param count the number of elements to start with
	 */
	public SelectionCriterion(InputTupleBaseType definition, int count) {
		this.definition = definition;
		for (int i = 0; i < count; i++) {
			addElement();
		}
	}

	/** A criterion per input, keyed by the input's id, each with the input's minimum of elements. */
	static Map<String, SelectionCriterion> forInputs(InputTupleBaseType[] inputs) {
		Map<String, SelectionCriterion> fields = new LinkedHashMap<String, SelectionCriterion>();
		for (int i = 0; i < inputs.length; i++) {
			fields.put(inputs[i].getId(), new SelectionCriterion(inputs[i], inputs[i].getMinOccurs()));
		}
		return fields;
	}

	/** The ValidationErrors of these criteria. */
	static Vector validateAll(Collection<SelectionCriterion> criteria) {
		Vector errors = new Vector();
		for (SelectionCriterion criterion : criteria) {
			criterion.validate(errors);
		}
		return errors;
	}

	/** The key of its elements: the id of the input. */
	public String getName() {
		return definition.getId();
	}

	public InputTupleBaseType getDefinition() {
		return definition;
	}

	/** The kind of value the input takes; null for times and images. */
	public FieldType getFieldType() {
		return fieldType(definition.getClass().getSimpleName());
	}

	/** The kind of value of an input of this kind ("InputFloat" ...); null for others. */
	static FieldType fieldType(String kind) {
		if ("InputFloat".equals(kind)) {
			return FieldType.FLOAT;
		}
		if ("InputInt".equals(kind)) {
			return FieldType.INT;
		}
		if ("InputString".equals(kind)) {
			return FieldType.STRING;
		}
		if ("InputBoolean".equals(kind)) {
			return FieldType.BOOLEAN;
		}
		if ("InputChoice".equals(kind)) {
			return FieldType.CHOICE;
		}
		return null;
	}

	public int getMinOccurs() {
		return definition.getMinOccurs();
	}

	public int getMaxOccurs() {
		return definition.getMaxOccurs();
	}

	/** True when no value is required. */
	public boolean isOptional() {
		return definition.getMinOccurs() == 0;
	}

	public int getElementCount() {
		return elements.size();
	}

	public Element getElement(int index) {
		return (Element) elements.elementAt(index);
	}

	/** Appends an empty element for this input. */
	public void addElement() {
		Element element = new Element();
		element.setKey(getName());
		element.setFieldType(definition.getClass().getSimpleName());
		elements.add(element);
	}

	/** Removes this very element. */
	public void removeElement(Element element) {
		for (int i = 0; i < elements.size(); i++) {
			if (elements.elementAt(i) == element) {
				elements.removeElementAt(i);
				return;
			}
		}
	}

	/**
	 * The value of the choice at this index of the choices.
	 * @throws ArrayIndexOutOfBoundsException for an index of no choice, such as -1
	 */
	public int getChoiceValue(int index) {
		return ((InputChoice) definition).getChoice()[index].getValue();
	}

	/** The text of the choice with this value, or null. */
	public String getChoiceContent(int value) {
		Choice[] choices = ((InputChoice) definition).getChoice();
		for (int i = 0; i < choices.length; i++) {
			if (choices[i].getValue() == value) {
				return choices[i].getContent();
			}
		}
		return null;
	}

	/**
	 * Adds a ValidationError for each element whose value is missing though required, or is not
	 * of the input's kind.
	 */
	void validate(Vector errors) {
		for (int i = 0; i < elements.size(); i++) {
			String message = check(getElement(i));
			if (message != null) {
				errors.add(new ValidationError(getName(), i, message));
			}
		}
	}

	private String check(Element element) {
		String text = element.getStringValue();
		boolean blank = text == null || text.trim().length() == 0;
		if (definition instanceof InputFloat) {
			if (blank) {
				return isOptional() ? null : "A value is required.";
			}
			try {
				Double.parseDouble(text);
				return null;
			} catch (NumberFormatException e) {
				return "\"" + text + "\" is not a number.";
			}
		}
		if (definition instanceof InputInt) {
			return element.hasIntValue() || isOptional() ? null : "A whole number is required.";
		}
		if (definition instanceof InputTime) {
			if ("Invalid".equals(text)) {
				return "Enter the time as HH:MM:SS.";
			}
			return blank && !isOptional() ? "A value is required." : null;
		}
		if (definition instanceof InputString) {
			return blank && !isOptional() ? "A value is required." : null;
		}
		if (definition instanceof InputChoice) {
			return element.hasIntValue() || isOptional() ? null : "Please choose a value.";
		}
		if (definition instanceof InputBoolean) {
			return element.hasBooleanValue() || isOptional() ? null : "Please choose a value.";
		}
		return null;
	}
}
