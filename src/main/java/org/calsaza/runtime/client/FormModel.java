package org.calsaza.runtime.client;

import java.util.Enumeration;
import java.util.Vector;

import org.calsaza.util.ValidationException;

/**
 * The model FormModelPanel shows: the fields (tables) of the current item, one record set per
 * item id.
 */
public interface FormModel {

	/** The names of the fields of the current item, in the order shown. */
	Enumeration getTableNames();

	SelectionCriterion getCriterion(String tableName);

	/** The ValidationErrors of the current item. */
	Vector validate() throws ValidationException;

	/** Makes the item of this id current, adding it when new. */
	void addItem(String id);

	void removeItem(String id);

	boolean isValid(String id);
}
