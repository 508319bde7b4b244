/*
 * Handles reset navigation. An active page-state model is reset; otherwise the machine table
 * model's reset is called with the frame.
 */
package org.calsaza.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.errors.CoralException;
import org.calsaza.gui.reservation.MachineTableModel;
import org.calsaza.gui.reservation.PageState;

public final class ResetNavigationListener implements ActionListener {
	
	
	private CoralFrame frame = null;
	private MachineTableModel navigator = null;
	private PageState pageState;
	
	
	public ResetNavigationListener(CoralFrame frame,
			MachineTableModel navigator,
			PageState pageState) {
		this.frame = frame;
		this.navigator = navigator;
		this.pageState = pageState;
	}
	
	
	/**
	 * Only CoralException is caught, and its code goes to showErrorCode; unchecked exceptions
	 * propagate out of the listener.
	 */
	public final void actionPerformed(ActionEvent e) {
		try {
			if (pageState.isModelActive()) {
				pageState.reset();
			}
			else {
				navigator.reset(frame);
			}
		}
		catch (CoralException ce) {
			//Notify user of the problem.
			frame.showErrorCode(ce.getCode());
		}
	}
	
}
