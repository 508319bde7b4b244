package org.calsaza.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.dialog.ProfileDialog;
import org.calsaza.util.Session;

/**
 * Opens the profile dialog for the current session.
 */
public final class OpenDialogListener implements ActionListener {
	
	private CoralFrame frame = null;	
	private Session session = null;
	

	/**
	 * Creates a listener that opens the profile dialog.
	 */
	public OpenDialogListener(CoralFrame frame,
			Session session
			) {
		this.frame = frame;		
		this.session = session;
	}
	
	
	/**
	 * This method opens the profile dialog.
	 */
	public final void actionPerformed(ActionEvent e) {
		//Open the profile dialog.
		new ProfileDialog(frame, this.session);
	}
	
}
