package org.calsaza.util;

/**
 * Error with a message and a numeric code.
 */
public final class ProcessException extends java.lang.Exception {

	private int code;

	public ProcessException(String message, int code) {
		super(message);
		this.code = code;
	}

	public ProcessException(String message, Throwable cause, int code) {
		super(message, cause);
		this.code = code;
	}

	public final int getCode() {
		return code;
	}
}
