/*
 * Builds a modeless dialog listing a reservation's machine, who reserved it, its start and end,
 * its minutes and when it was made, with a Close button that disposes it.
 */
package org.calsaza.dialog;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.calsaza.idl.Activity;
import org.calsaza.util.CalendarDate;

/**
 * Shows the details of one machine reservation.
 */
public final class ReservationInfoDialog extends JDialog {

    public ReservationInfoDialog(CoralFrame owner, Activity activity, String title) {
        super(owner, title, false);
        // Zero rows lets the grid grow by one row for each label pair added.
        JPanel fields = new JPanel(new GridLayout(0, 2, 10, 4));
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(fields, "Machine:", activity.resourceId);
        add(fields, "Reserved by:", activity.agent);
        add(fields, "Start:", new CalendarDate(activity.startTime).toString());
        add(fields, "End:", new CalendarDate(activity.endTime).toString());
        // The amount is cut to an int, e.g. 90.6 shows as 90.
        add(fields, "Minutes:", Integer.toString((int) activity.amount));
        add(fields, "Made:", new CalendarDate(activity.created).toString());
        JButton close = new JButton("Close");
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(close);
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * Adds a label and its value as the two cells of the next grid row, so the order of calls sets
     * the order shown.
     */
    private static void add(JPanel panel, String label, String value) {
        panel.add(new JLabel(label));
        panel.add(new JLabel(value));
    }
}
