package org.calsaza.runtime.xml;

/**
 * The definition of a time input.
 */
public final class InputTime extends InputTupleBaseType {

	InputTime(org.w3c.dom.Element e) {
		super(e);
	}
}
