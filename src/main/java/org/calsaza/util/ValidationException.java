package org.calsaza.util;

/**
 * Validation of a form response could not be carried out.
 */
public final class ValidationException extends java.lang.Exception {

	public ValidationException(String message) {
		super(message);
	}
}
