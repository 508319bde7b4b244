package org.calsaza.gui.reservation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.omg.CORBA.Any;

import org.calsaza.client.ClientUpdateGUIListener;
import org.calsaza.dialog.AbstractTitledTableModel;
import org.calsaza.dialog.ActivityTableModel;
import org.calsaza.dialog.CoralFrame;
import org.calsaza.equipment.ScheduleData;
import org.calsaza.errors.CoralException;
import org.calsaza.idl.Activity;
import org.calsaza.idl.ActivitySeqHelper;
import org.calsaza.idl.MemberNotFoundSignal;
import org.calsaza.idl.Timestamp;
import org.calsaza.util.CalendarDate;

/**
 * The reservations of one machine over several days: one column per day, one row per time slot.
 * It pages a whole page of days at a time and follows the reservations made and deleted.
 */
public final class MachineTableModel extends AbstractTitledTableModel
        implements ClientUpdateGUIListener {

    /** The days shown on one page. */
    static final int DAYS = 7;

    private final ReservationController controller;
    private final ActivityTableModel grid = new ActivityTableModel();
    private final SlotLabels rowHeader = new SlotLabels();
    private final int slotsPerDay;
    private CalendarDate firstDay;
    private String resourceId;
    private String machineLabel;
    private int selectedColumn = -1;
    private int minSelectedRow = -1;
    private int maxSelectedRow = -1;

    public MachineTableModel(ReservationController controller, ScheduleData schedule) {
        this.controller = controller;
        this.slotsPerDay = (60 / schedule.getInterval(new Vector(0))) * 24;
        this.firstDay = new CalendarDate().startOfDay();
        grid.reset(new Activity[0], firstDay, slotsPerDay, DAYS);
        rowHeader.fill(slotsPerDay);
        controller.addUpdateListener(this);
    }

    /** The machine shown, as "name (model serial)"; null before one is chosen. */
    public final String getMachineLabel() {
        return machineLabel;
    }

    public final TableModel getRowHeaderModel() {
        return rowHeader;
    }

    /** Shows the reservations of this machine. */
    public final void setMachine(String name, String model, String serial) throws CoralException {
        resourceId = name;
        machineLabel = name + " (" + model + " " + serial + ")";
        load();
    }

    /** Pages back ("previous") or forward (any other direction) by one page of days. */
    public final void move(String direction) throws CoralException {
        firstDay.add(Calendar.DATE, "previous".equals(direction) ? -DAYS : DAYS);
        load();
    }

    public final void next(CoralFrame frame) throws CoralException, MemberNotFoundSignal {
        move("next");
    }

    /** Goes back to the page that starts today. */
    public final void reset(CoralFrame frame) throws CoralException {
        firstDay = new CalendarDate().startOfDay();
        load();
    }

    /** Loads the page's reservations of the machine from the server. */
    private void load() throws CoralException {
        Activity[] reservations = new Activity[0];
        if (resourceId != null) {
            CalendarDate last = (CalendarDate) firstDay.clone();
            last.add(Calendar.DATE, DAYS - 1);
            reservations = controller.findReservations(template(resourceId, 0.0, null, bound(firstDay, 1)),
                    template(resourceId, 1051200.0, bound(last.endOfDay(), -1), null));
        }
        grid.reset(reservations, firstDay, slotsPerDay, DAYS);
        fireTableStructureChanged();
        notifyTitleChanged();
    }

    /** A date moved by some seconds. */
    static CalendarDate bound(CalendarDate date, int seconds) {
        CalendarDate moved = (CalendarDate) date.clone();
        moved.add(Calendar.SECOND, seconds);
        return moved;
    }

    /** A search template of type "reservation" on a resource; a null date is no bound. */
    static Activity template(String resourceId, double amount, CalendarDate start, CalendarDate end) {
        return (Activity) new org.calsaza.corba.Activity("*", "*", "*", "*", "*", resourceId,
                "*", "*", "*", "reservation", amount, amount,
                start == null ? new CalendarDate("NULL") : start,
                end == null ? new CalendarDate("NULL") : end, new CalendarDate("NULL"),
                "*", "*", false).toIdl();
    }

    /**
     * A reservation of the resource by the user from a slot to the end of another slot of a day.
     */
    static Activity reservation(String resourceId, String user, CalendarDate day, int slotMinutes,
                                int firstRow, int lastRow) {
        CalendarDate start = day.startOfDay();
        start.add(Calendar.MINUTE, firstRow * slotMinutes);
        CalendarDate end = day.startOfDay();
        end.add(Calendar.MINUTE, (lastRow + 1) * slotMinutes);
        return (Activity) new org.calsaza.corba.Activity("", user, "", "", "", resourceId, "",
                user, "", "reservation", (lastRow - firstRow + 1) * slotMinutes, 0.0, start, end,
                new CalendarDate(), resourceId, user, false).toIdl();
    }

    /** The distinct reservations of the user in rows first..last of a column of a table. */
    static Activity[] ownReservations(TableModel table, int column, int first, int last, String user) {
        Map<String, Activity> own = new LinkedHashMap<String, Activity>();
        for (int row = first; row >= 0 && row <= last; row++) {
            Object cell = table.getValueAt(row, column);
            if (cell instanceof org.calsaza.corba.Activity) {
                Activity activity = (Activity) ((org.calsaza.corba.Activity) cell).getActivity();
                if (activity.agent.equals(user)) {
                    own.put(activity.id, activity);
                }
            }
        }
        return own.values().toArray(new Activity[own.size()]);
    }

    /** Reserves the machine for the selected slots of a day; false when nothing is selected. */
    public final boolean reserveSelection() {
        if (resourceId == null || selectedColumn < 0 || minSelectedRow < 0) {
            return false;
        }
        CalendarDate day = (CalendarDate) firstDay.clone();
        day.add(Calendar.DATE, selectedColumn);
        controller.makeReservations(new Activity[] { reservation(resourceId, controller.getUserName(),
                day, 1440 / slotsPerDay, minSelectedRow, maxSelectedRow) });
        return true;
    }

    /** Deletes the user's reservations in the selected slots; false when there are none. */
    public final boolean deleteSelection() {
        if (selectedColumn < 0 || minSelectedRow < 0) {
            return false;
        }
        Activity[] own = ownReservations(this, selectedColumn, minSelectedRow, maxSelectedRow,
                controller.getUserName());
        if (own.length == 0) {
            return false;
        }
        controller.deleteReservations(own);
        return true;
    }

    /** Adds the reservations made, or removes those deleted, of this machine. */
    @Override
    public final void clientUpdated(Timestamp time, long eventId, Any data) {
        ArrayList<Activity> mine = new ArrayList<Activity>();
        for (Activity activity : ActivitySeqHelper.extract(data)) {
            if (activity.resourceId.equals(resourceId)) {
                mine.add(activity);
            }
        }
        Activity[] changed = mine.toArray(new Activity[mine.size()]);
        if (eventId == controller.getMadeEventId()) {
            grid.addActivities(changed);
        } else if (eventId == controller.getDeletedEventId()) {
            grid.removeActivities(changed);
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                fireTableDataChanged();
            }
        });
    }

    public final void setSelectedColumn(int column) {
        selectedColumn = column;
    }

    public final void setMinSelectedRow(int row) {
        minSelectedRow = row;
    }

    public final void setMaxSelectedRow(int row) {
        maxSelectedRow = row;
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

    @Override
    public final org.calsaza.corba.Activity getValueAt(int row, int column) {
        return grid.getValueAt(row, column);
    }

    /** {firstRow, firstColumn, lastRow, lastColumn} of a reservation; -1s when it is not shown. */
    public final int[] getReservationRange(Activity activity) {
        return grid.getSlotRange(activity);
    }

    /** The time of each slot, as "9:00". */
    private static final class SlotLabels extends AbstractTableModel {
        private final ArrayList<String> labels = new ArrayList<String>();

        final void fill(int slots) {
            int minutes = 1440 / slots;
            for (int slot = 0; slot < slots; slot++) {
                int minute = (slot * minutes) % 60;
                labels.add((slot * minutes) / 60 + (minute < 10 ? ":0" : ":") + minute);
            }
        }

        public final int getRowCount() {
            return labels.size();
        }

        public final int getColumnCount() {
            return 1;
        }

        public final Object getValueAt(int row, int column) {
            return labels.get(row);
        }
    }
}
