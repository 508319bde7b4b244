package org.calsaza.equipment;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Caret;

/**
 * The UserFieldListener class processes the user-field-entry text of a
 * QualificationDialog.
 */
final class UserFieldListener implements DocumentListener
{
	/** The QualificationDialog we serve. */
	final QualificationDialog dialog;
	
	UserFieldListener( QualificationDialog q)
	{
		dialog = q;
	}
	
    public final void insertUpdate( DocumentEvent e) 
    {
    	// Each time text is inserted in the user field, take the user
		// field text and ask the lookup whether it can be completed.

    	// If the user field is being updated, then we are being called by our own
    	// entry of an auto-complete string. In that case we ignore it, so as not to
    	// result in performing recursive updates.
    	
		dialog.valid = false;

    	if( ! dialog.updatingText) {
    		// Deferred because a document listener may not modify the document it is being
    		// notified about. Calling setText directly here would throw IllegalStateException.
    		SwingUtilities.invokeLater( new Runnable() {
    			public final void run() {
					String lookupText = dialog.userField.getText();
					Caret caret = dialog.userField.getCaret();
					int cursorPos = caret.getDot();
					
					// Ask the lookup for a better match
					String newUserString = dialog.lookup.complete( lookupText);
					
					if( newUserString != null) {
						// Set the rewritten text in the user field.
						dialog.updatingText = true;
						dialog.userField.setText( newUserString);
						dialog.updatingText = false;
						
						// Restore the caret position for the original text, so that
						// subsequent deletions can also be performed. 
						caret.setDot( newUserString.length());
						caret.moveDot( cursorPos);
						
						// We have a valid user selected
						dialog.valid = true;
					} else {
						// We do NOT have a valid user selected
						dialog.valid = false;
					}
					dialog.refreshControls();
    			};
    		});
    	}

    }
    
    /** Plain text documents do not fire changedUpdate events,
	 * so leave this as an empty stub. */
    public final void changedUpdate( DocumentEvent documentEvent) 
    {
    }
    
    /** Called when characters are removed from the user field.
	 * When characters are removed, we do not complete the text, but merely
	 * ask the lookup whether it names a known user.  */
    public final void removeUpdate( DocumentEvent e) 
    {
		SwingUtilities.invokeLater( new Runnable() {
			public final void run() {
				String lookupText = dialog.userField.getText();
				Caret caret = dialog.userField.getCaret();
				int cursorPos = caret.getDot();

				// After we remove characters, check for a known person
				// and that's all there is to this method.
				if( dialog.lookup.isKnown( lookupText)) {
					dialog.valid = true;
				} else {
					dialog.valid = false;
				}
				
				dialog.refreshControls();
			}
		});
    }
}
