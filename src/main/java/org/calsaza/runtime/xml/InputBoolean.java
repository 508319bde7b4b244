package org.calsaza.runtime.xml;

/**
 * The definition of a boolean input.
 */
public final class InputBoolean extends InputTupleBaseType {

	InputBoolean(org.w3c.dom.Element e) {
		super(e);
	}
}
