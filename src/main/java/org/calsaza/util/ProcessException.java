package org.calsaza.util;

/**
 * Error with a message. The callers give a numeric code too; nothing reads it back.
 */
public final class ProcessException extends java.lang.Exception {

	public ProcessException(String message, int code) {
		super(message);
	}

	public ProcessException(String message, Throwable cause, int code) {
		super(message, cause);
	}
}
