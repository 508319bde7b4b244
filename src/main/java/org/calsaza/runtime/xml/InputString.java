package org.calsaza.runtime.xml;

/**
 * The definition of a string input.
 */
public final class InputString extends InputTupleBaseType {

	InputString(org.w3c.dom.Element e) {
		super(e);
	}
}
