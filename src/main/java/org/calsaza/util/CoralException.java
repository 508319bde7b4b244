package org.calsaza.util;

/**
 * Error with a message and a numeric code.
 */
public final class CoralException extends java.lang.Exception {

	private int code;

	public CoralException(String message, int code) {
		super(message);
		this.code = code;
	}

	public CoralException(String message, Throwable cause, int code) {
		super(message, cause);
		this.code = code;
	}

	public final int getCode() {
		return code;
	}
}
