/*
 * Handles forward navigation. An active page-state model is advanced with next; otherwise the
 * machine table model's next is called with the frame.
 */
package org.calsaza.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.errors.CoralException;
import org.calsaza.gui.reservation.MachineTableModel;
import org.calsaza.gui.reservation.PageState;
import org.calsaza.idl.MemberNotFoundSignal;

public final class ForwardNavigationListener implements ActionListener {
	
	
	private CoralFrame frame = null;
	private MachineTableModel navigator = null;
	private PageState pageState;
	
	
	public ForwardNavigationListener(CoralFrame frame,
			MachineTableModel navigator,
			PageState pageState) {
		this.frame = frame;
		this.navigator = navigator;
		this.pageState = pageState;
	}
	
	
	/**
	 * Only CoralException and MemberNotFoundSignal are caught; any unchecked exception propagates
	 * out of the listener to its caller.
	 */
	public final void actionPerformed(ActionEvent e) {		
		try {
			if (pageState.isModelActive()) {
				pageState.next();
			}
			else {
				navigator.next(frame);
			}
		}
		catch (CoralException ce) {
			//Notify user of the problem.
			frame.showErrorCode(ce.getCode());
		}
		catch (MemberNotFoundSignal me) {
			frame.showError(me.getMessage());
		}
	}
	
}
