/*
 * Closes an ActivityDialog on action: it marks the dialog's model as dismissed first, so the model
 * records the dismissal, and then hides and disposes the window.
 */
package org.calsaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DismissListener implements ActionListener{
    private ActivityDialog dialog;
//-----------------------------------------------------------------------------------    
    DismissListener(ActivityDialog d) {dialog = d;}
//-----------------------------------------------------------------------------------    
    @Override
    public final void actionPerformed(ActionEvent evt){dialog.model.setDismissed(true);dialog.setVisible(false);dialog.dispose();}

}
