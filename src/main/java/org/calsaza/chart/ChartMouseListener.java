package org.calsaza.chart;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This class manages mouse events occurring in the staff activity chart and
 * passes each click, with its click count, on to the chart.
 *
 * @see javax.swing.event
 */
final class ChartMouseListener extends MouseAdapter {

    private StaffPanel chart = null;

    /**
     * Constructor method
     *
     * @param staffChart
     */
    public ChartMouseListener(final StaffPanel staffChart) {
        chart = staffChart;
    }

    /**
     * Passes the clicked point and the click count to the staff activity
     * chart.
     *
     * @param me
     * The mouse event
     */
    public final void mouseClicked(final MouseEvent me) {
        int clickCount = me.getClickCount();

        // Every click is forwarded, single or double, and openDetails decides by the count.
        // Coordinates are relative to the component this listener is attached to.
        chart.openDetails(new Point(me.getX(), me.getY()), clickCount);
    }
}
