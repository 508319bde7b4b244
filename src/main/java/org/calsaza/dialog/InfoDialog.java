package org.calsaza.dialog;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * The InfoDialog class is used to display information to the user
 * via a pop-up dialog.
 * 
 */

public final class InfoDialog {

	/**
	 * information message dialog object.
	 */
	private JDialog dialog = null;

	/**
	 * Main contructor.
	 */
	public InfoDialog(Component parentComp, String mesg) {
		// The dialog from createDialog is modal, so the constructor returns only after the user
		// closes it.
		dialog = new JOptionPane(mesg, JOptionPane.INFORMATION_MESSAGE).
		createDialog(parentComp, "Info");
		dialog.setVisible(true);
	}
}
