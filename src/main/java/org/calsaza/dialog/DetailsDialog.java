/*
 * Builds a modal dialog that lists one activity's fields as label and value pairs, with a Close
 * button that hides and disposes it. The caller must call setVisible, which blocks until Close is
 * pressed.
 */
package org.calsaza.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.calsaza.idl.Activity;
import org.calsaza.util.CalendarDate;

/** A dialog that shows the details of one activity, such as a staff charge.
  */
public final class DetailsDialog extends JDialog {

    /** Constructs the dialog; the caller shows it.
      * @param owner the main window.
      * @param activity the activity to show.
      * @param title the title of the dialog.
      */
    public DetailsDialog(CoralFrame owner, Activity activity, String title) {
        super(owner, title, true);

        JPanel top = new JPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridy = 0;

        // Each row is a label and its text; times become CalendarDate text, and the amount is cut
        // to a whole number, e.g. 45.9 shows as 45.
        String[][] rows = {
            {"Member", activity.agent},
            {"Project", activity.project},
            {"Account", activity.account},
            {"Lab", activity.lab},
            {"Machine", activity.resourceId},
            {"Process", activity.process},
            {"Type", activity.type},
            {"Start", new CalendarDate(activity.startTime).toString()},
            {"End", new CalendarDate(activity.endTime).toString()},
            {"Minutes", Long.toString((long) activity.amount)},
            {"Entered", new CalendarDate(activity.created).toString()},
            {"Entered by", activity.creator}
        };
        // One constraints object serves both columns: the label column gets no spare width while
        // the value column takes it, and gridy moves down one row per pair.
        for (int i = 0; i < rows.length; i++) {
            constraints.gridx = 0;
            constraints.weightx = 0.0;
            top.add(new JLabel(rows[i][0]), constraints);
            constraints.gridx = 1;
            constraints.weightx = 0.5;
            top.add(new JLabel(rows[i][1]), constraints);
            constraints.gridy++;
        }

        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
                dispose();
            }
        });
        JPanel cp = new JPanel();
        cp.add(closeButton);

        // pack sizes the dialog to the rows, so it must follow adding them; the dialog is then
        // centered on the owner.
        Container c = getContentPane();
        c.setLayout(new BorderLayout());
        c.add(top, BorderLayout.CENTER);
        c.add(cp, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }
}
