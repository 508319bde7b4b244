package org.calsaza.dialog;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Draws the account names of an ActivityDialog's account list; an empty list shows no name.
 */
final class AccountComboRenderer extends DefaultListCellRenderer {

	AccountComboRenderer(ActivityDialog dialog) {
	}

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		return super.getListCellRendererComponent(list, value == null ? "" : value.toString().trim(),
				index, isSelected, cellHasFocus);
	}
}
