/*
 * Cancel handler for a MessageDialog. It clears the dialog's submitted flag before hiding it, so
 * the flag reads false once the dialog closes.
 */
package org.calsaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel of a MessageDialog: closes it unsubmitted.
 */
final class CancelListener implements ActionListener {

    private MessageDialog dialog;

    CancelListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.submitted = false;
        dialog.setVisible(false);
    }
}
