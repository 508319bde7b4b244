/*
 * Loads one day of reservations for a single resource into two table models: a schedule grid and a
 * one-column list of time slot labels. The resource id is the controller's server address. rebuild
 * asks the controller for reservations within the base day and registers each found reservation's
 * resource id with the grid. It then takes the slot interval from the schedule data for those
 * resources, loads the grid, and writes one label per slot in 24-hour or 12-hour form. Change
 * notices for both models are posted to the Swing event thread at the end. setBaseDate only stores
 * the date, and the new date takes effect at the next rebuild.
 */
package org.calsaza.gui.reservation;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.calsaza.dialog.ScheduleTableModel;
import org.calsaza.equipment.ScheduleData;
import org.calsaza.errors.CoralException;
import org.calsaza.idl.Activity;
import org.calsaza.util.CalendarDate;

/** ReservationSlotTable loads the reservations of the controller's
 *  current resource into a schedule table and fills a table of
 *  time slot labels.
 */

public final class ReservationSlotTable {
  private ReservationController controller;
  private ScheduleData schedule;
  private ScheduleTableModel reservationModel;
  private SlotTableModel timeModel;
  private String resourceId;
  private CalendarDate baseDate;
  private boolean use12Hour;

  public ReservationSlotTable(ReservationController controller, ScheduleData schedule,
                              boolean use12Hour) throws CoralException {
    this.controller = controller;
    this.schedule = schedule;
    // The server address is placed in the resource id field of both search bounds.
    resourceId = controller.getServerAddress();
    
    // The base date starts as today at the start of the day.
    baseDate = CalendarDate.getInstance().startOfDay();
    reservationModel = new ScheduleTableModel();
    timeModel = new SlotTableModel();
    this.use12Hour = use12Hour;
    rebuild();
  }

  /**
   * Synchronized so that two rebuilds cannot interleave their clears and inserts into the shared
   * models. A CoralException from findReservations propagates to the caller.
   */
  protected final synchronized void rebuild() throws CoralException {

    // Both models are emptied first, so label inserts start at index 0 and each one appends.
    reservationModel.clear();
    timeModel.clearLabels();

    Activity[] reservs = null;
    CalendarDate low = baseDate.startOfDay();
    CalendarDate high = baseDate.endOfDay();

    // copies of the day bounds, each moved by one second
    high = (CalendarDate)high.clone();
    // The search therefore runs from one second after the start of the day to one second before
    // its end. The clones leave the values from startOfDay and endOfDay untouched.
    high.add( java.util.Calendar.SECOND, -1);
    low = (CalendarDate)low.clone();
    low.add( java.util.Calendar.SECOND, 1);

    // Every field is '*' except the resource id and the type 'reservation'. actLow and actHigh are
    // passed to findReservations as its low and high activity.
    org.calsaza.corba.Activity actLow = new
                                    org.calsaza.corba.Activity("*", "*", "*",
                                                                 "*", "*", resourceId, "*",
                                                                 "*", "*",
                                                                 "reservation",
                                                                 0.0, 0.0,
                                                                 new CalendarDate("NULL"),
                                                                 low, new CalendarDate("NULL"),
                                                                 "*", "*", false);
    org.calsaza.corba.Activity actHigh = new
                                    org.calsaza.corba.Activity("*", "*", "*",
                                                                 "*", "*", resourceId, "*",
                                                                 "*", "*",
                                                                 "reservation",
                                                                 1051200.0, 1051200.0, // minutes in 2 year
                                                                 high, new CalendarDate("NULL"),
                                                                 new CalendarDate("NULL"),
                                                                 "*", "*", false);

    Activity first = (Activity) actLow.toIdl();
    Activity second = (Activity) actHigh.toIdl();
    reservs = controller.findReservations(first, second);

    // A null result registers no resources, and loadActivities still receives null.
    if(reservs != null) {
      for(int i = 0; i < reservs.length; i++) {
        reservationModel.addResource(reservs[i].resourceId);
      }
    }
    Vector resources = reservationModel.getResources();
    // interval is the slot length in minutes. Rows per day are (60 / interval) * 24, so 30 gives 2
    // * 24 = 48 rows.
    int interval = schedule.getInterval(resources);

    // load the reservation table
    reservationModel.loadActivities(reservs, baseDate, ((60/interval) * 24));

    // set the label time column
    int slotsPerHour = ((60/interval) * 24) / 24;
    // slotsPerHour reduces to 60 / interval. With interval 30 it is 2, and minutesPerSlot is 30.
    int minutesPerSlot = 60 / slotsPerHour;

    int slot = 0;
    // In 24-hour form the minutes are padded to two digits when under 10. Interval 30 gives 0:00,
    // 0:30, 1:00 ... 23:30.
    if(this.use12Hour == false) {
      for (int i=0; i<24; ++i) {
        StringBuffer slotText;
        for (int j=0; j<slotsPerHour; ++j) {
          slotText = new StringBuffer();
          slotText.append(i);
          slotText.append(':');
          if (minutesPerSlot*j < 10)
            slotText.append('0');
          slotText.append(minutesPerSlot*j);
          timeModel.insertLabel(slot++, slotText.toString());
        }
      }
    }
    else {
      for (int i=0; i < 12; ++i) {
        StringBuffer slotText;
        String ampm = " AM";
        for (int j=0; j<slotsPerHour; ++j) {
          // Hour 0 is written as 12, and its first slot reads MIDNIGHT. Interval 30 gives
          // MIDNIGHT, 12:30 AM, 1:00 AM ... 11:30 AM.
          if (i == 0 && j == 0) {
            timeModel.insertLabel(slot++, "MIDNIGHT");
          }
          else {
            slotText = new StringBuffer();
            if (i==0)
              slotText.append("12");
            else
              slotText.append(i);
            slotText.append(':');
            if (minutesPerSlot*j < 10)
              slotText.append('0');
            slotText.append(minutesPerSlot*j);
            slotText.append(ampm);
            timeModel.insertLabel(slot++, slotText.toString());
          }
        }
      }

      for (int i2=0; i2<12; ++i2) {
        StringBuffer slotText;
	String ampm = " PM";
        for (int j=0; j<slotsPerHour; ++j){
          // The PM half follows the same pattern: NOON, 12:30 PM ... 11:30 PM. Together the two
          // halves give 24 * slotsPerHour labels, matching the grid's rows.
          if (i2 == 0 && j == 0) {
            timeModel.insertLabel(slot++, "NOON");
          }
          else {
            slotText = new StringBuffer();
            if (i2==0)
              slotText.append("12");
            else
              slotText.append(i2);
            slotText.append(':');
            if (minutesPerSlot*j < 10)
              slotText.append('0');
            slotText.append(minutesPerSlot*j);
            slotText.append(ampm);
            timeModel.insertLabel(slot++, slotText.toString());
          }
        }
      }
    }

    // The structure changes are announced on the event dispatch thread, because rebuild can run on
    // another thread.
    Runnable tables = new Runnable() {
      public final void run() {
        reservationModel.fireTableStructureChanged();
        timeModel.fireTableStructureChanged();
        reservationModel.notifyTitleChanged();
      }
    };
    SwingUtilities.invokeLater(tables);
  }

  /**
   * The date is only stored. A caller must then call rebuild, as changeDate in ReservationTables
   * does, before the grid shows the new day.
   */
  public final void setBaseDate(CalendarDate newDate) {
    baseDate = newDate;
  }

  public final TableModel getReservationModel() {
    return reservationModel;
  }

  public final TableModel getTimeModel() {
    return timeModel;
  }
  /**
   * Its row count is the number of labels, so it matches the grid's rows only after a rebuild.
   */
  private final class SlotTableModel extends AbstractTableModel {
    private ArrayList labels;

    public SlotTableModel() {
      labels = new ArrayList(50);
    }

    public final void clearLabels() {
      labels.clear();
    }

    public final void insertLabel(int index, String label) {
      labels.add(index, label);
    }

    public final int getColumnCount() {
      return 1;
    }
    public final int getRowCount() {
      return labels.size();
    }

    /**
     * The column argument is ignored, and a row past the end returns null instead of throwing.
     */
    public final Object getValueAt(int row, int col){
      try {
        return labels.get(row);
      } catch (Exception e) {
        return null;
      }
    }
  }
}
