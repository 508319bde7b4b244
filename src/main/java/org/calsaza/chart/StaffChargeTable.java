/*
 * Shows one staff member's charges for a page of pageSize consecutive days, with one column per
 * day and one row per time slot. Every TableModel call is passed on to an ActivityTableModel.
 * navigate and reload ask the staff manager over CORBA for activities between startTime and
 * endTime, reset that model with the result and rebuild the time-of-day labels. The selection
 * setters record a column and a row range, which addCharge turns into a start and end time and
 * removeCharges turns into the activities to delete. reload or navigate must run before the labels
 * or selection-based times mean anything, because both read the row count the reset produces.
 */
package org.calsaza.chart;

import java.util.Calendar;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.omg.CORBA.ORB;
import org.calsaza.client.AbstractClient;
import org.calsaza.dialog.ActivityTableModel;
import org.calsaza.dialog.ChargeSelection;
import org.calsaza.dialog.StaffActivityDialog;
import org.calsaza.idl.Activity;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.TertiarySignal;
import org.calsaza.idl.Admin.AdminManager;
import org.calsaza.idl.Admin.Client;
import org.calsaza.idl.Auth.AuthManager;
import org.calsaza.idl.Resource.EventManager;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.idl.Staff.StaffManager;
import org.calsaza.idl.Staff.StaffManagerHelper;
import org.calsaza.idl.Staff.signals.StaffActivityNotFoundSignal;
import org.calsaza.util.CalendarDate;

/**
 * This class defines the functionality for the region in the user interface
 * that displays the charges for each day on a time slot basis.
 * <p>
 * The class defines clients for accessing the staff activity registry. The
 * class also defines the entries in the table that displays the hours clocked
 * by a staff member during a given day.
 * <p>
 * This class also includes methods for reloading the application to reflect
 * time intervals identified by moving backward and forward according to the
 * user's specifications.
 *
 * @see   org.calsaza.dialog.ChargeSelection
 */
public final class StaffChargeTable extends AbstractClient implements TableModel {

    /**
     * One-column model of time-of-day labels, one per row of the charge table. fillTimeLabels
     * rebuilds it after every reset.
     */
    private DefaultTableModel timeLabels = new DefaultTableModel(0, 1);
    /**
     * Holds the fetched activities and maps them to day and slot cells.
     */
    private ActivityTableModel chargeModel = new ActivityTableModel();
    private String category = new String("general");
    private String reference = null;
    private String clientCode = null;
    private String staffId = null;
    private String defaultClient = null;
    /**
     * Start of the first day on the current page. navigate shifts this object in place, and
     * startTime and endTime are derived from it.
     */
    private CalendarDate baseTime = CalendarDate.getInstance().startOfDay();
    private CalendarDate startTime = null;
    private CalendarDate endTime = null;
    private StaffManager staffManager = null;
    private org.calsaza.util.Credentials ticket = null;
    /**
     * The selection is a column plus an inclusive row range. A value of -1 means nothing is
     * selected, and addCharge refuses to work in that state.
     */
    private int selectedColumn = -1;
    private int startRow = -1;
    private int endRow = -1;
    /**
     * Passed to the model reset as 96 slots a day, which is quarter-hour rows.
     */
    private int slotsPerDay = 24 * 4;
    /**
     * Number of days on a page. The constructor sets it to 14, and the same value sets both the
     * navigation step and the column count passed to reset.
     */
    private int pageSize;
    private boolean use12Hour;

    /**
     * Constructs the StaffChargeTable.
     *
     * @param client
     * @param orb
     * @param admin
     * @param auth
     * @param resource
     * @param event
     * @param username
     * @param clientcode
     * @param passwd
     * @param use12hour
     * @throws TertiarySignal
     */
    public StaffChargeTable(final Client client,
            final ORB orb,
            final AdminManager admin,
            final AuthManager auth,
            final ResourceManager resource,
            final EventManager event,
            final String username,
            final String clientcode,
            final String passwd,
            final boolean use12hour)
            throws TertiarySignal {
        // adminManager, orb, token and userName, used below, come from the superclass.
        super(client, orb, admin, auth, resource, event, username, passwd);
        pageSize = 14;

        // Construct staff manager reference
        String objref = adminManager.getManagerIor("Staff Manager");

        // The object reference string comes from the AdminManager under "Staff Manager".
        this.staffManager =
                StaffManagerHelper.narrow(this.orb.string_to_object(objref));

        // Record user's data
        //
        this.reference = "";
        this.clientCode = clientcode;
        this.defaultClient = clientcode;
        // The staff id used in every query is read from the credentials built from the session
        // token.
        this.ticket = new org.calsaza.util.Credentials(this.token);
        this.staffId = ticket.getUserId();

        // Reset the calendars for the base time and the start/end times.
        //
        this.startTime = baseTime.startOfDay();
        // The clone keeps baseTime unchanged. With a page size of 14 and today as the base, the
        // page ends at the end of the day 13 days later, so 14 whole days are covered.
        CalendarDate end = (CalendarDate) baseTime.clone();
        end.add(Calendar.DATE, pageSize - 1);
        this.endTime = end.endOfDay();

        this.use12Hour = use12hour;
    }

    public final String getName() {
        return "Staff Manager";
    }

    /**
     * Listeners are registered on chargeModel, so its fireTable calls below reach any view built
     * on this table.
     */
    public final void addTableModelListener(TableModelListener l) {
        this.chargeModel.addTableModelListener(l);
    }

    public final void removeTableModelListener(TableModelListener l) {
        this.chargeModel.removeTableModelListener(l);
    }

    public final Class getColumnClass(int column) {
        return chargeModel.getColumnClass(column);
    }

    public final int getColumnCount() {
        return chargeModel.getColumnCount();
    }

    public final String getColumnName(int columnIndex) {
        return chargeModel.getColumnName(columnIndex);
    }

    public final int getRowCount() {
        return chargeModel.getRowCount();
    }

    /**
     * The cast expects each cell to hold an activity or null.
     */
    public final org.calsaza.corba.Activity getValueAt(int rowIndex, int columnIndex) {
        return (org.calsaza.corba.Activity) chargeModel.getValueAt(rowIndex, columnIndex);
    }

    public final int[] getTimeSlots(Activity activity) {
        return chargeModel.getSlotRange(activity);
    }

    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return chargeModel.isCellEditable(rowIndex, columnIndex);
    }

    public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        this.chargeModel.setValueAt(aValue, rowIndex, columnIndex);
    }

    /**
     * Moves forward or backward according to user-supplied page size.
     */
    public final void navigate(final String direction) {
        // A cleared category resets the charge context to its defaults before the query.
        if ((this.category == null)) {
            this.category = new String("general");
            this.reference = "";
            this.clientCode = this.defaultClient;
        }

        if (this.clientCode == null) {
            this.clientCode = this.defaultClient;
        }


        // Without a staff id there is nothing to query, and the table keeps its current contents
        // and page.
        if (this.staffId == null) {
            return;
        }

        // Update the time scales.
        //
        if (direction.equalsIgnoreCase("next")) {
            // Any direction other than "next", in any letter case, moves backward. With a page
            // size of 14, one step shifts the page by exactly 14 days.
            this.baseTime.add(Calendar.DATE, pageSize);
        } else {
            this.baseTime.add(Calendar.DATE, -pageSize);
        }

        this.startTime = this.baseTime.startOfDay();
        CalendarDate end = (CalendarDate) this.baseTime.clone();
        end.add(Calendar.DATE, pageSize - 1);
        this.endTime = end.endOfDay();

        // If the query fails, this empty array is passed to reset, so the page is shown with no
        // charges.
        Activity[] act_array = new Activity[0];
        // The two activities act as lower and upper bounds for the query. "*" fields match
        // anything, the staff id and the "staff_activity" type are fixed, and the bounds span
        // amounts from 0.0 to 1051200.0 and times from startTime to endTime.
        org.calsaza.corba.Activity startval =
                new org.calsaza.corba.Activity("*",
                this.staffId,
                "*", "*", "*",
                "*", "*", "*",
                "*",
                "staff_activity",
                0.0, 0.0,
                this.startTime,
                new CalendarDate("NULL"),
                new CalendarDate("NULL"), "*", "*", false);
        org.calsaza.corba.Activity endval = new org.calsaza.corba.Activity("*",
                this.staffId,
                "*", "*", "*",
                "*", "*", "*",
                "*",
                "staff_activity",
                1051200.0,
                1051200.0,
                this.endTime,
                new CalendarDate("NULL"),
                new CalendarDate("NULL"), "*", "*", false);

        Activity start = (Activity) startval.toIdl();
        Activity until = (Activity) endval.toIdl();

        // Failures are only printed to standard error. navigate still resets the model and does
        // not report the failure to its caller.
        try {
            act_array = this.staffManager.findStaffActivity(start, until, token);
        } catch (NotAuthorizedSignal ex) {
            System.err.println("Unauthorized attempt to view charges:");
            System.err.println(ex.reason);
        } catch (InvalidSignal ex) {
            System.err.println("Staff client presented an invalid ticket.");
        } catch (Exception ex) {
            System.err.println("Staff client:");
            System.err.println(ex);
        }

        // The structure event is needed because reset can change the columns. The labels are
        // refilled last because they are sized from the new row count.
        this.chargeModel.reset(act_array, this.baseTime, this.slotsPerDay, pageSize);
        chargeModel.fireTableStructureChanged();
        fillTimeLabels();
    }

    /**
     * Expects a row count that is a multiple of 24 and at least 24. With fewer rows slotsPerHour
     * is 0 and 60 / 0 throws ArithmeticException. With 96 rows there are 4 slots an hour, each 15
     * minutes long.
     */
    private void fillTimeLabels() {
        int nrows = getRowCount();
        int slotsPerHour = nrows / 24;
        int minslot = 60 / slotsPerHour;

        timeLabels.setNumRows(nrows);

        int k = 0;

        // In 24-hour form, hour 9 with 4 slots gives the labels 9:00, 9:15, 9:30 and 9:45. Minutes
        // below 10 are padded with a zero.
        if (!use12Hour) {
            for (int i = 0; i < 24; i++) {
                for (int j = 0; j < slotsPerHour; j++) {
                    StringBuffer buf = new StringBuffer();

                    buf.append(i);
                    buf.append(':');

                    int min = j * minslot;

                    if (min < 10) {
                        buf.append(0);
                    }
                    buf.append(min);

                    timeLabels.setValueAt(buf.toString(), k++, 0);
                }
            }
        } else {
            // In 12-hour form, the first slot of the AM half is labelled MIDNIGHT and hour 0 is
            // shown as 12, so the second row reads 12:15 AM with 15-minute slots.
            for (int i = 0; i < 12; i++) {
                String ampm = " AM";

                for (int j = 0; j < slotsPerHour; j++) {
                    StringBuffer buf = new StringBuffer();

                    if ((i == 0) && (j == 0)) {
                        timeLabels.setValueAt("MIDNIGHT", k++, 0);
                    } else {
                        if (i == 0) {
                            buf.append("12");
                        } else {
                            buf.append(i);
                        }
                        buf.append(':');

                        int min = j * minslot;

                        if (min < 10) {
                            buf.append(0);
                        }
                        buf.append(min);
                        buf.append(ampm);

                        timeLabels.setValueAt(buf.toString(), k++, 0);
                    }
                }
            }

            // The PM half repeats the same pattern. Row 48 of 96 is labelled NOON and the row
            // after it 12:15 PM.
            for (int i = 0; i < 12; i++) {
                String ampm = " PM";

                for (int j = 0; j < slotsPerHour; j++) {
                    StringBuffer buf = new StringBuffer();

                    if ((i == 0) && (j == 0)) {
                        timeLabels.setValueAt("NOON", k++, 0);
                    } else {
                        if (i == 0) {
                            buf.append("12");
                        } else {
                            buf.append(i);
                        }
                        buf.append(':');

                        int min = j * minslot;

                        if (min < 10) {
                            buf.append(0);
                        }
                        buf.append(min);
                        buf.append(ampm);

                        timeLabels.setValueAt(buf.toString(), k++, 0);
                    }
                }
            }
        }
    }

    /**
     * Turns a row and column into a clock time on base's date plus column days. With 96 rows and
     * slot 37, minute is 1 and hour is 9, so the result is 9:15. Seconds are set to 0.
     */
    private CalendarDate slotTime(CalendarDate base, int slot, int column) {
        int nslots = getRowCount();
        int slotsPerHour = nslots / 24;
        CalendarDate result = new CalendarDate();

        int minute = slot % slotsPerHour;

        int hour = (slot - minute) / slotsPerHour;

        int minslot = 60 / slotsPerHour;

        result.set(base.get(Calendar.YEAR),
                base.get(Calendar.MONTH),
                base.get(Calendar.DATE) + column,
                hour, minute * minslot, 0);

        return result;
    }

    /**
     * Returns the table model holding the time-of-day labels.
     *
     * @return the time label model
     */
    public final TableModel getTableModel() {
        // Serves as the row-header model that shows a time beside each slot row.
        return this.timeLabels;
    }

    /**
     * Sets the category, reference and client code used for new charges.
     *
     * @param category
     * @param ref
     * @param clientcode
     */
    public final void setContext(String category, String ref, String clientcode) {
        // A null argument falls back to a default: "general" for the category, an empty reference,
        // and the login client code for the client.
        if (category == null) {
            this.category = new String("general");
        } else {
            this.category = category;
        }
        if (ref == null) {
            this.reference = "";
        } else {
            this.reference = ref;
        }
        if (clientcode == null) {
            this.clientCode = this.defaultClient;
        } else {
            this.clientCode = clientcode;
        }
    }

    /**
     * Makes queries to fill table with data from table model.
     */
    public final void reload() {
        // Repeats the navigate query for the current page without moving baseTime. It is used to
        // refresh after changes.
        if ((this.category == null)) {
            this.category = new String("general");
            this.reference = "";
            this.clientCode = this.defaultClient;
        }

        if (this.clientCode == null) {
            this.clientCode = this.defaultClient;
        }

        if (this.staffId == null) {
            return;
        }

        Activity[] act_array = new Activity[0];
        org.calsaza.corba.Activity startval =
                new org.calsaza.corba.Activity("*",
                this.staffId,
                "*", "*", "*",
                "*", "*", "*",
                "*",
                "staff_activity",
                0.0, 0.0,
                this.startTime,
                new CalendarDate("NULL"),
                new CalendarDate("NULL"), "*", "*", false);
        org.calsaza.corba.Activity endval =
                new org.calsaza.corba.Activity("*",
                this.staffId,
                "*", "*", "*",
                "*", "*", "*",
                "*",
                "staff_activity",
                1051200.0,
                1051200.0,
                this.endTime,
                new CalendarDate("NULL"),
                new CalendarDate("NULL"), "*", "*", false);

        Activity start = (Activity) startval.toIdl();
        Activity end = (Activity) endval.toIdl();

        try {
            act_array = this.staffManager.findStaffActivity(start, end, token);
        } catch (NotAuthorizedSignal ex) {
            System.err.println("Unauthorized attempt to view charges:");
            System.err.println(ex.reason);
        } catch (InvalidSignal ex) {
            System.err.println("Staff client presented an invalid ticket.");
        } catch (Exception ex) {
            System.err.println("Staff client:");
            System.err.println(ex);
        }

        this.chargeModel.reset(act_array, this.baseTime, this.slotsPerDay, pageSize);
        chargeModel.fireTableStructureChanged();
        fillTimeLabels();
    }

    /**
     * Sets the index of the column a user has selected.
     *
     * @param column
     */
    public final void setSelectedColumn(final int column) {
        // The selection setters only store indices. addCharge and removeCharges read them and do
        // not check them against the table size.
        this.selectedColumn = column;
    }

    /**
     * Sets the starting row position.
     *
     * @param row
     */
    public final void setStartRow(final int row) {
        this.startRow = row;
    }

    /**
     * Sets the ending row position.
     *
     * @param row
     */
    public final void setEndRow(final int row) {
        this.endRow = row;
    }

    /**
     * Add a charge to the activity table.
     *
     * @param frame
     */
    public final void addCharge(final JFrame frame) {
        // The dialog edits the ChargeSelection. Afterwards getActivity returns the activity to
        // store, or null, in which case nothing is charged.
        try {
            ChargeSelection charge = null;

            try {
                charge = new ChargeSelection(userName, new org.calsaza.util.Credentials(this.token), this.category, this.reference, this.clientCode);
                StaffActivityDialog dialog =
                        new StaffActivityDialog(frame, charge, "Staff Charge Information");


                dialog.setVisible(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            org.calsaza.corba.Activity act = charge.getActivity();

            if (act == null) {
                return;
            }

            int srow = this.startRow;
            int erow = this.endRow;
            int scolumn = this.selectedColumn;

            // A charge is made only when a column and both rows are set.
            if ((srow >= 0) && (erow >= 0) && (scolumn >= 0)) {
                CalendarDate bdate = slotTime(this.baseTime, srow, scolumn);
                // erow + 1 is used because the end row is inclusive. Rows 36 to 39 in column 2,
                // with 15-minute slots, give 9:00 to 10:00 on the third day of the page, and an
                // amount of 60.
                CalendarDate edate = slotTime(this.baseTime, erow + 1, scolumn);
                // millisSince divided by 60000 gives minutes. The long cast drops any fraction.
                double elapsed = edate.millisSince(bdate) / (60.0 * 1000.0);
                long amount = (long) elapsed;

                // The type field is set to "training" or "staff_activity" according to the
                // dialog's training choice.
                if (charge.isTraining()) {
                    act.setField("type", "training");
                } else {
                    act.setField("type", "staff_activity");
                }
                act.setField("amount", new Long(amount).toString());
                act.setField("bdate", bdate.toString());
                act.setField("edate", edate.toString());

                Activity[] array = new Activity[1];

                array[0] = (Activity) act.toIdl();

                // The activities returned by the server, not the local copy, are added to the
                // model.
                array = this.staffManager.makeStaffActivity(array, token);

                this.chargeModel.addActivities(array);
                this.chargeModel.fireTableDataChanged();
            } else {
                throw new
                        Exception("No Time Selected. Please open 'Staff Charges' tab and select a time slot for charges.");
            }

            return;
        } catch (Throwable thrown) {
            // Any failure, including checked CORBA signals and the no-selection exception, reaches
            // the caller unchanged even though none is declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Removes the charge from the activity table.
     *
     * @throws StaffActivityNotFoundSignal
     * @throws NotAuthorizedSignal
     * @throws InvalidSignal
     */
    public final void removeCharges()
            throws StaffActivityNotFoundSignal,
            NotAuthorizedSignal, InvalidSignal {
        // Walks the selected rows of one column. A cell equal to the previous row's activity is
        // skipped, so a run of slots held by one activity is collected once. An empty cell resets
        // the comparison, so a repeat after a gap is collected again.
        Vector chargeVector = new Vector();
        org.calsaza.corba.Activity lastact = null;

        for (int i = this.startRow; i <= this.endRow; i++) {
            org.calsaza.corba.Activity act = (org.calsaza.corba.Activity) this.chargeModel.getValueAt(i, this.selectedColumn);

            if (act != null) {
                if (!act.equals(lastact)) {
                    chargeVector.addElement(act);
                }
            }

            lastact = act;
        }

        if (chargeVector.size() > 0) {
            Activity[] chargeArray = new Activity[chargeVector.size()];

            for (int i = 0; i < chargeVector.size(); i++) {
                org.calsaza.corba.Activity act =
                        (org.calsaza.corba.Activity) chargeVector.elementAt(i);

                chargeArray[i] = (Activity) act.toIdl();
            }

            // The server delete happens first. If it throws, the local model is left unchanged.
            this.staffManager.deleteStaffActivity(chargeArray, this.token);

            this.chargeModel.removeActivities(chargeArray);
            this.chargeModel.fireTableDataChanged();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable propagates as it is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
