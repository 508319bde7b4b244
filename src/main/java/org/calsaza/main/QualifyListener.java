/*
 * Passes a qualification action straight to the qualify panel, giving it the frame.
 */
package org.calsaza.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.equipment.QualifyPanel;

/**
* This class listens for an equipment qualification request.
*/
public final class QualifyListener implements ActionListener {
	
	
	private CoralFrame frame = null;
	private QualifyPanel qualifyPanel = null;
	
	
	public QualifyListener(CoralFrame frame, QualifyPanel qualifyPanel) {
		this.frame = frame;
		this.qualifyPanel = qualifyPanel;
	}
	
	
	public final void actionPerformed(ActionEvent e)
	{
		// Runs on whatever thread delivered the action, which stays blocked until qualify returns.
		qualifyPanel.qualify(frame);
	}
	
}
