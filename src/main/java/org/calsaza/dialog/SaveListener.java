/*
 * Handles Save on a ChargeEditDialog. It copies the dialog's id, name text and spinner value, as a
 * string, into the dialog's model. It then tells the table model that the title changed, and hides
 * and disposes the dialog.
 */
package org.calsaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ChargeEditDialog helper class.
 */
final class SaveListener implements ActionListener {

	private ChargeEditDialog dialog;

	/**
	 * Constructor.
	 */
	SaveListener(ChargeEditDialog d) {
		this.dialog = d;
	}

	/**
	 * Manage button event.
	 */
	public final void actionPerformed(ActionEvent evt) {
		dialog.model.setId(dialog.id);
		String t = dialog.nameField.getText();
		dialog.model.setName(t);
		t = ((Number) dialog.quantitySpinner.getValue()).toString();
		dialog.model.setQuantity(t);
		// Fired after the model is updated, so listeners that react to the title change see the
		// new name and quantity.
		dialog.tableModel.notifyTitleChanged();
		dialog.setVisible(false);
		dialog.dispose();
	}
}
