package org.calsaza.chart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import org.calsaza.idl.Activity;

/**
 * Renders a charge selection cell in the staff activity chart.
 */
final class ChartCellRenderer extends JLabel implements TableCellRenderer {

    private StaffPanel chart = null;

    /**
     * Constructor method
     *
     * @param staffPanel
     */
    public ChartCellRenderer(final StaffPanel staffPanel) {
        chart = staffPanel;
        setOpaque(true);
        setMinimumSize(new Dimension(100, 0));
    }

    /**
     * Renders a charge selection cell in the staff activity chart.
     *
     * @param table
     * @param value
     * @param isSelected
     * @param hasFocus
     * @param row
     * @param column
     * @return this
     *
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
     * java.lang.Object, boolean, boolean, int, int)
     */
    public final Component getTableCellRendererComponent(final JTable table,
            final Object value,
            final boolean isSelected,
            final boolean hasFocus,
            final int row,
            final int column) {
        Color background = Color.white;
        boolean activityMatched = true;

        // Both tints are half transparent (alpha 0x7F) and mark activities whose label differs
        // from their free label.
        Color peach = new Color(0xFF, 0xE4, 0xC4, 0x7F);
        Color paleGreen = new Color(0x98, 0xFB, 0x98, 0x7f);
        Color selectionColor =
                UIManager.getColor("Table.selectionBackground");
        Activity a = null;

        if (value instanceof org.calsaza.corba.Activity) {
            org.calsaza.corba.Activity act = (org.calsaza.corba.Activity) value;
            a = (Activity) act.toIdl();
            // A label equal to the free label counts as matched and gets the normal selection
            // colour.
            if (!(a.label.equals(a.freeLabel))) {
                activityMatched = false;

                if (isSelected) {
                    background = paleGreen;
                } else {
                    background = peach;
                }
            } else if (isSelected) {
                background = selectionColor;
            }
        } else if (isSelected) {
            background = selectionColor;
        }

        // getSelection gives {startRow, startColumn, endRow, endColumn}. A negative start row
        // means nothing is selected.
        int[] selection = chart.getSelection();
        int selectedRow1 = selection[0];
        int selectedColumn1 = selection[1];
        int selectedRow2 = selection[2];
        int selectedColumn2 = selection[3];
        boolean triggerPaint = false;

        if (selectedRow1 < 0) {
            triggerPaint = false;
        } else if (selectedColumn1 == selectedColumn2) {
            if ((column == selectedColumn1) &&
                    (selectedRow1 <= row) && (row <= selectedRow2)) {
                triggerPaint = true;
            }
        } else if ((column < selectedColumn1) || (column > selectedColumn2)) {
            triggerPaint = false;
        } else if ((column == selectedColumn1) && (row < selectedRow1)) {
            triggerPaint = false;
        } else if ((column == selectedColumn2) && (row > selectedRow2)) {
            triggerPaint = false;
        } else {
            triggerPaint = true;
        }

        // The range highlight overrides the table's own selection colour, and unmatched cells keep
        // the green tint.
        if (triggerPaint) {
            if (!activityMatched) {
                background = paleGreen;
            } else {
                background = selectionColor;
            }
        }

        setBackground(background);

        if ((value != null) && (a != null)) {
            if (a.label.equals(a.freeLabel)) {
                setText(a.displayText);
            } else {
                setText(a.label);
            }
        } else if (value instanceof String) {
            setText((String) value);
        } else {
            setText("");
        }
        return this;
    }
}
