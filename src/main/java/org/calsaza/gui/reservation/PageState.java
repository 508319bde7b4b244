package org.calsaza.gui.reservation;

import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.omg.CORBA.Any;

import org.calsaza.client.ClientUpdateGUIListener;
import org.calsaza.dialog.CoralFrame;
import org.calsaza.equipment.ScheduleData;
import org.calsaza.errors.CoralException;
import org.calsaza.idl.Activity;
import org.calsaza.idl.ActivitySeqHelper;
import org.calsaza.idl.Timestamp;
import org.calsaza.util.CalendarDate;

/**
 * The state of the multi-machine view: the day shown, the machines chosen, the day schedule of
 * the controller's resource and the reservations of the machines that day. Paging moves one day.
 */
public final class PageState implements ClientUpdateGUIListener {

    private final ReservationController controller;
    private final CoralFrame errorHandler;
    private final ReservationTables daySchedule;
    private final ReservationTableHolder equipment;
    private final int slotMinutes;
    private CalendarDate showDay;
    private ArrayList names = new ArrayList();
    private boolean multiView;
    private int selectedColumn = -1;
    private int minSelectedRow = -1;
    private int maxSelectedRow = -1;

    public PageState(ReservationController controller, ScheduleData schedule, boolean use12Hour,
                     CoralFrame errorHandler) throws CoralException {
        this.controller = controller;
        this.errorHandler = errorHandler;
        this.slotMinutes = 1440 / ((60 / schedule.getInterval(new java.util.Vector(0))) * 24);
        this.showDay = new CalendarDate().startOfDay();
        daySchedule = new ReservationTables(controller, schedule, use12Hour, errorHandler);
        equipment = new ReservationTableHolder(controller, schedule, use12Hour);
        equipment.loadReservations(names);
        controller.addUpdateListener(this);
    }

    /** The resource whose day schedule is shown beside the machines. */
    public final String getScheduleName() {
        return controller.getServerAddress();
    }

    public final void setMultiView(boolean multiView) {
        this.multiView = multiView;
    }

    /** Whether the multi-machine view is shown, so that paging moves its day. */
    public final boolean isModelActive() {
        return multiView;
    }

    public final TableModel getEquipmentTableModel() {
        return equipment.getReservationModel();
    }

    public final TableModel getEquipmentRowHeaderModel() {
        return equipment.getTimeModel();
    }

    public final TableModel getDayTableModel() {
        return daySchedule.getReservationModel();
    }

    public final TableModel getDayRowHeaderModel() {
        return daySchedule.getTimeModel();
    }

    public final CalendarDate getShowDay() {
        return showDay;
    }

    /** Loads both tables again for the day shown; errors are shown, not thrown. */
    public final void refresh() {
        daySchedule.setDate(showDay);
        daySchedule.load();
        equipment.setBaseDate(showDay);
        try {
            equipment.loadReservations(names);
        } catch (CoralException ce) {
            errorHandler.showErrorCode(ce.getCode());
        }
    }

    /** Shows the reservations of these machines; models and serials are not used. */
    public final void setMachines(ArrayList names, ArrayList models, ArrayList serials)
            throws CoralException {
        this.names = names;
        equipment.loadReservations(names);
    }

    public final void previous() throws CoralException {
        showDay(-1);
    }

    public final void next() throws CoralException {
        showDay(1);
    }

    /** Goes back to today. */
    public final void reset() throws CoralException {
        showDay = new CalendarDate().startOfDay();
        load();
    }

    private void showDay(int days) throws CoralException {
        showDay = (CalendarDate) showDay.clone();
        showDay.add(Calendar.DATE, days);
        load();
    }

    private void load() throws CoralException {
        daySchedule.changeDate(showDay);
        equipment.setBaseDate(showDay);
        equipment.loadReservations(names);
    }

    public final org.calsaza.corba.Activity getActivityAt(int row, int column) {
        return equipment.getReservationAt(row, column);
    }

    /** {firstRow, column, lastRow, column} of a reservation in the machine table. */
    public final int[] getReservationRange(Activity activity) {
        return equipment.findRowRange(activity);
    }

    public final void setSelectedColumn(int column) {
        selectedColumn = column;
    }

    public final void setRowSelection(ListSelectionModel rows) {
        minSelectedRow = rows.getMinSelectionIndex();
        maxSelectedRow = rows.getMaxSelectionIndex();
    }

    /** Reserves the selected machine for the selected slots; false when nothing is selected. */
    public final boolean reserveSelection() {
        if (selectedColumn < 0 || selectedColumn >= names.size() || minSelectedRow < 0) {
            return false;
        }
        controller.makeReservations(new Activity[] { MachineTableModel.reservation(
                (String) names.get(selectedColumn), controller.getUserName(), showDay, slotMinutes,
                minSelectedRow, maxSelectedRow) });
        return true;
    }

    /** Deletes the user's reservations in the selected slots; false when there are none. */
    public final boolean deleteSelection() {
        if (selectedColumn < 0 || minSelectedRow < 0) {
            return false;
        }
        Activity[] own = MachineTableModel.ownReservations(equipment.getReservationModel(),
                selectedColumn, minSelectedRow, maxSelectedRow, controller.getUserName());
        if (own.length == 0) {
            return false;
        }
        controller.deleteReservations(own);
        return true;
    }

    /** Adds the reservations made, or removes those deleted, of the machines shown. */
    @Override
    public final void clientUpdated(Timestamp time, long eventId, Any data) {
        Activity[] changed = ActivitySeqHelper.extract(data);
        if (eventId == controller.getMadeEventId()) {
            equipment.addReservations(changed, names);
        } else if (eventId == controller.getDeletedEventId()) {
            equipment.removeReservations(changed, names);
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                daySchedule.load();
                equipment.refresh();
            }
        });
    }
}
