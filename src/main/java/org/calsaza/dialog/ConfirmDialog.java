package org.calsaza.dialog;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/** A modal dialog that asks the user for a yes or no answer. This class wraps JOptionPane, thus
  * avoiding provincial specifics of {@link javax.swing.JOptionPane}.
  * @see javax.swing.JOptionPane
  */
public final class ConfirmDialog {
    /** Parent component */

    private Component parent = null;           

    /** Complete message */

    private Object message = null;             

    /** Title bar */

    private String title = "Select an Option";

    /** Modal properties */

    private int optionType    = JOptionPane.YES_NO_OPTION;
    private int messageType   = JOptionPane.QUESTION_MESSAGE;

    /** Icon for message pane, currently the default */

    private Icon icon         = null;

    /** Button display properties */

    private Object[] options  = {"Yes, proceed", "No, cancel"};
    /**
     * The default button is "No, cancel", so pressing Enter right away declines.
     */
    private Object initialValue = options[1];

    /** Constructs the confirmation dialog.
      * @param parent the top level win component, use null otherwise.
      * @param title the title to display in the title bar.
      * @param message the message to display.
      */
    public ConfirmDialog(Component parent, String title, String message) {
        this.parent  = parent;
        this.message = message;
        this.title   = title;
    }

    /** Display the modal dialog.
      * @return a true or false value for the user's choice.
      */
    public final boolean isConfirmed() {
        // A null icon lets the look and feel show its standard question icon.
        int choice = JOptionPane.showOptionDialog(
        this.parent,
        this.message,
        this.title,
        this.optionType,
        this.messageType,
        null,
        this.options,
        this.initialValue);
        
        // showOptionDialog returns the index of the chosen option, and 0 is "Yes, proceed".
        // Closing the window returns CLOSED_OPTION (-1), which counts as no.
        if (choice == 0) {
            return true;
        }
    return false;
    }
}
