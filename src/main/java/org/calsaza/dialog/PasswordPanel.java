package org.calsaza.dialog;

import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * The new password with its OK and Cancel buttons; the buttons report to the listener set.
 */
public final class PasswordPanel extends JPanel {

    private JPasswordField passwordField = new JPasswordField(20);
    private JButton okButton = new JButton("OK");
    private JButton cancelButton = new JButton("Cancel");

    public PasswordPanel() {
        setLayout(new GridLayout(2, 2, 10, 10));
        add(new JLabel("New password: "));
        add(passwordField);
        add(okButton);
        add(cancelButton);
        passwordField.setActionCommand("OK");
    }

    public final void setListener(ActionListener listener) {
        okButton.addActionListener(listener);
        cancelButton.addActionListener(listener);
        passwordField.addActionListener(listener);
    }

    public final String getPassword() {
        return new String(passwordField.getPassword());
    }

    /** "OK" once a password is typed, else "Cancel". */
    public final String getResult() {
        return getPassword().length() > 0 ? "OK" : "Cancel";
    }
}
