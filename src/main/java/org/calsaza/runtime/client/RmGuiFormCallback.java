package org.calsaza.runtime.client;

/**
 * Told by a form each time it has rebuilt or checked its fields.
 */
public interface RmGuiFormCallback {

	void formUpdated();
}
