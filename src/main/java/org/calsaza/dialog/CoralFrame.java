/*
 * Acts as the application's main window and sends every user message down one path. The show
 * methods pick a title and a JOptionPane kind, and show wraps the call in a runnable.
 * onSwingThread runs that runnable on the Swing event thread and blocks the caller until the modal
 * message closes. promptClearRequest uses the same path to run a MessageDialog and passes its
 * outcome back through a one-slot array. The user id given at construction is the only shared
 * state; it fills the From field and names the requester of each clear request.
 */
package org.calsaza.dialog;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.calsaza.util.CalendarDate;
import org.calsaza.util.ClearRequest;

/**
 * The main window. Every message method may be called from any thread; the message is shown on
 * the Swing thread and the caller waits until it is dismissed.
 */
public final class CoralFrame extends JFrame {

    private String userId;

    public CoralFrame(String title, String userId) {
        super(title);
        this.userId = userId;
    }

    public final void showError(String message) {
        show(message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Shows the text of an errors.CoralException code.
     */
    public final void showErrorCode(int code) {
        showError(errorText(code));
    }

    public final void showInfo(String message) {
        show(message, "Information", JOptionPane.INFORMATION_MESSAGE);
    }

    public final void showWarning(String message) {
        show(message, "Warning", JOptionPane.WARNING_MESSAGE);
    }

    public final void showMessage(String message) {
        show(message, "Message", JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * Asks the current user for the message that clears a report dated date. Null when the user
     * cancels.
     */
    public final ClearRequest promptClearRequest(final String date, final String title,
                                                 final String description, final String buttonLabel) {
        // A final one-element array lets the anonymous Runnable pass the request out; it stays
        // null when the user does not submit or when the wait is interrupted.
        final ClearRequest[] result = new ClearRequest[1];
        onSwingThread(new Runnable() {
            public void run() {
                MessageDialog dialog = new MessageDialog(CoralFrame.this, title);
                // From, To and Subject are filled and locked, so only the body is the user's to
                // write; e.g. label "Clear" and date d give the header "Clear the report of d".
                dialog.setHeader(buttonLabel + " the report of " + date);
                dialog.setFrom(userId);
                dialog.setFromEnabled(false);
                dialog.setTo(date);
                dialog.setToEnabled(false);
                dialog.setSubject(description);
                dialog.setSubjectEnabled(false);
                dialog.setVisible(true);
                if (dialog.isSubmitted()) {
                    // Read after setVisible returns; the request carries the typed body, the user
                    // id and the current time as text.
                    result[0] = new ClearRequest(dialog.getBody(), userId, new CalendarDate().toString());
                }
            }
        });
        return result[0];
    }

    /**
     * Maps a code to its user text; any code not listed, e.g. 999, gives "Unknown error (code
     * 999)." instead of failing.
     */
    static String errorText(int code) {
        switch (code) {
            case 100: return "The manager could not be found.";
            case 204: return "You are not authorized to do this.";
            case 301: return "The event type could not be found.";
            case 303: return "Your service ticket is invalid.";
            case 304: return "The server reported a configuration error.";
            case 400: return "This reservation already exists.";
            case 401: return "The reservation could not be found.";
            case 901: return "The lot could not be created.";
            case 902: return "The runtime server reported an error.";
            default: return "Unknown error (code " + code + ").";
        }
    }

    private void show(final String message, final String title, final int kind) {
        // Captured as a Component so the runnable parents the message on this frame.
        final Component parent = this;
        onSwingThread(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(parent, message, title, kind);
            }
        });
    }

    private static void onSwingThread(Runnable task) {
        // On the event thread the task must run directly, since invokeAndWait throws an Error when
        // called from that thread.
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(task);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early; the flag is restored for the caller, and a prompt
            // then returns null.
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            // A failure inside the task is rethrown on the calling thread as an unchecked
            // exception wrapping its cause.
            throw new RuntimeException(e.getCause());
        }
    }
}
