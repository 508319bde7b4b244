package org.calsaza.runtime.client;

import java.util.Enumeration;
import java.util.Vector;

import org.calsaza.runtime.xml.Process;
import org.calsaza.util.ValidationException;

/**
 * The model FormPanel shows: the run inputs of a process.
 */
public interface RunSource {

	/** The keys of the fields, in the order shown. */
	Enumeration fieldKeys();

	SelectionCriterion getField(String key);

	/** True when the process records data per wafer too. */
	boolean hasWaferInput();

	Process getDefinition();

	/** Opens the editing of the per-wafer data. */
	void editWaferData();

	/** The ValidationErrors of the fields. */
	Vector validate() throws ValidationException;
}
