package org.calsaza.runtime.xml;

/**
 * The definition of an int input.
 */
public final class InputInt extends InputTupleBaseType {

	InputInt(org.w3c.dom.Element e) {
		super(e);
	}
}
