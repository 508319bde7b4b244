package org.calsaza.main;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.equipment.QualifyPanel;

/**
 * Qualifies a user for the machine chosen in the equipment tree.
 */
final class QualifyTask implements Runnable {

	private CoralFrame frame = null;
	private QualifyPanel panel = null;

	public QualifyTask(CoralFrame frame, QualifyPanel panel) {
		this.frame = frame;
		this.panel = panel;
	}

	public final void run() {
		panel.qualify(frame);
	}
}
