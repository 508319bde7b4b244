package org.calsaza.runtime.xml;

/**
 * The definition of a float input.
 */
public final class InputFloat extends InputTupleBaseType {

	InputFloat(org.w3c.dom.Element e) {
		super(e);
	}
}
