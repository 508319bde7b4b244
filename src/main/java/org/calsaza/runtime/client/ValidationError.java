package org.calsaza.runtime.client;

/**
 * A value of a form that is not valid: the key of its field, the index of the element within the
 * field, and the message shown next to it.
 */
public final class ValidationError {

	public String fieldKey;
	public int responseIndex;
	public String message;

	public ValidationError(String fieldKey, int responseIndex, String message) {
		this.fieldKey = fieldKey;
		this.responseIndex = responseIndex;
		this.message = message;
	}

	@Override
	public String toString() {
		return fieldKey + "[" + responseIndex + "]: " + message;
	}
}
