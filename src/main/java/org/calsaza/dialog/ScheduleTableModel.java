package org.calsaza.dialog;

import java.util.Vector;

import org.calsaza.idl.Activity;
import org.calsaza.util.CalendarDate;

/**
 * The reservations of one day, one column per resource and one row per time slot. The cells are
 * kept by an ActivityTableModel.
 */
public final class ScheduleTableModel extends AbstractTitledTableModel {

    private final Vector resources = new Vector();
    private final ActivityTableModel grid = new ActivityTableModel();

    public ScheduleTableModel() {
        super();
    }

    /** Drops the resources and the cells. */
    public final synchronized void clear() {
        resources.clear();
        grid.clear();
    }

    /** Adds a column for the resource unless it has one. */
    public final synchronized void addResource(String resourceId) {
        if (!resources.contains(resourceId)) {
            resources.add(resourceId);
        }
    }

    public final synchronized Vector getResources() {
        return resources;
    }

    /** Places the activities of day in the columns of their resources; null places none. */
    public final synchronized void loadActivities(Activity[] activities, CalendarDate day,
                                                  int slotsPerDay) {
        grid.resetWithColumns(activities == null ? new Activity[0] : activities,
                (String[]) resources.toArray(new String[resources.size()]), day, slotsPerDay);
    }

    @Override
    public final int getRowCount() {
        return grid.getRowCount();
    }

    @Override
    public final int getColumnCount() {
        return grid.getColumnCount();
    }

    @Override
    public final String getColumnName(int column) {
        return grid.getColumnName(column);
    }

    /** A cell outside the table, as a view still laid out for the last day may ask, reads as empty. */
    @Override
    public final synchronized org.calsaza.corba.Activity getValueAt(int row, int column) {
        if (row >= grid.getRowCount() || column >= grid.getColumnCount()) {
            return null;
        }
        return grid.getValueAt(row, column);
    }
}
