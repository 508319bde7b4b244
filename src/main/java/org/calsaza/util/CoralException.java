package org.calsaza.util;

/**
 * Error with a message. The callers give a numeric code too; nothing reads it back.
 */
public final class CoralException extends java.lang.Exception {

	public CoralException(String message, int code) {
		super(message);
	}

	public CoralException(String message, Throwable cause, int code) {
		super(message, cause);
	}
}
