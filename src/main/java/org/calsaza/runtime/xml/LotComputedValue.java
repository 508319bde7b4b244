package org.calsaza.runtime.xml;

/**
 * A value computed over a lot; its algorithm may only be a group. XML: {@code <lotComputedValue>},
 * otherwise as computedValue.
 */
public final class LotComputedValue extends ComputedValue {

	LotComputedValue(org.w3c.dom.Element e) {
		super(e);
	}
}
