/*
 * Builds a modeless dialog showing the session's user id, user name and host in a three-row grid,
 * with a Close button that disposes it.
 */
package org.calsaza.dialog;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.calsaza.util.Session;

/**
 * Shows who is signed in and to which server; it shows itself when created.
 */
public final class ProfileDialog extends JDialog {

    public ProfileDialog(CoralFrame owner, Session session) {
        super(owner, "Profile", false);
        JPanel fields = new JPanel(new GridLayout(3, 2, 10, 5));
        fields.setBorder(new EmptyBorder(15, 15, 15, 15));
        fields.add(new JLabel("User id: "));
        fields.add(new JLabel(session.getUserId()));
        fields.add(new JLabel("User name: "));
        fields.add(new JLabel(session.getUserName()));
        fields.add(new JLabel("Server: "));
        fields.add(new JLabel(session.getHost()));
        JButton close = new JButton("Close");
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(close);
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
        // Shown last, after pack and placement, so it appears at its final size and place; since
        // it is modeless, the constructor returns at once.
        setVisible(true);
    }
}
