package org.calsaza.runtime.xml;

/**
 * An identifier an algorithm names: an operator, a group function or a wafer statistic.
 */
public final class IdValue {

	private final String value;

	IdValue(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
