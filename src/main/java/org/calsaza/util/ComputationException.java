package org.calsaza.util;

/**
 * A computed value could not be set up or calculated.
 */
public final class ComputationException extends java.lang.Exception {

	public ComputationException(String message) {
		super(message);
	}
}
