package org.calsaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel of the check-in dialog: marks the model dismissed and closes without submitting.
 */
final class CheckInCancelListener implements ActionListener {

    private CheckInDialog dialog;

    CheckInCancelListener(CheckInDialog d) {
        dialog = d;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        dialog.model.setDismissed(true);
        dialog.setVisible(false);
        dialog.dispose();
    }
}
