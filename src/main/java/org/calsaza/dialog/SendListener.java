package org.calsaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Submit of a MessageDialog: marks it submitted and closes it.
 */
final class SendListener implements ActionListener {

    private MessageDialog dialog;

    SendListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.submitted = true;
        dialog.setVisible(false);
    }
}
