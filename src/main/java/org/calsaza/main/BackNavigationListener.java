/*
 * Handles a back-navigation action. When the page state reports an active model, that model steps
 * back; otherwise "previous" is passed to the machine table model's move.
 */
package org.calsaza.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.errors.CoralException;
import org.calsaza.gui.reservation.MachineTableModel;
import org.calsaza.gui.reservation.PageState;

public final class BackNavigationListener implements ActionListener {
	
	
	private CoralFrame frame;
	private MachineTableModel navigator;
	private PageState pageState;
	
	
	public BackNavigationListener(CoralFrame frame,
			MachineTableModel navigator,
			PageState pageState) {
		this.frame = frame;
		this.navigator = navigator;
		this.pageState=pageState;
	}
				
	
	public final void actionPerformed(ActionEvent e) {
		try {
			if(pageState.isModelActive()) {
				pageState.previous();
			}
			else {
				navigator.move("previous");
			}
		}
		catch (CoralException ce) {
			//Notify user of the problem.
			frame.showErrorCode(ce.getCode());
		}
		catch (Exception ex) {
			// Any other exception is printed in full, and its toString text is shown to the user.
			ex.printStackTrace();
			frame.showError(ex.toString());
		}
	}
	
}
