/*
 * Keeps a day of reservations for a chosen set of resources in an activity grid with one column
 * per resource id, next to a one-column model of time slot labels. loadReservations queries the
 * controller once per resource for the base day and merges the results. It then takes the slot
 * interval from the schedule data for those resources, resets the grid's columns and rows, and
 * writes the labels. After a load, addReservations and removeReservations change the grid
 * directly, without a new query. findRowRange and getReservationAt map between activities and
 * cells. These five methods all synchronize on the holder, so loads, edits and lookups run one at
 * a time.
 */
package org.calsaza.gui.reservation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.calsaza.dialog.ActivityTableModel;
import org.calsaza.equipment.ScheduleData;
import org.calsaza.errors.CoralException;
import org.calsaza.idl.Activity;
import org.calsaza.util.CalendarDate;

/** ReservationTableHolder stores tables for the reservations and
 *  the time intervals.
 */

public final class ReservationTableHolder {
  private ActivityTableModel reservationModel;
  private ReservationController controller;
  private ScheduleData schedule;
  private SlotTableModel timeModel;
  private CalendarDate baseDate;
  /**
   * The first value is taken for an empty resource set. Each non-empty load replaces it.
   */
  private int interval;
  private boolean use12Hour;

  public ReservationTableHolder(ReservationController controller, ScheduleData schedule,
                                boolean use12Hour) {
    this.controller = controller;
    this.schedule = schedule;
    // The base date starts as today at the start of the day. setBaseDate replaces it for the next
    // load.
    baseDate = CalendarDate.getInstance().startOfDay();
    reservationModel = new ActivityTableModel();
    timeModel = new SlotTableModel();
    interval = this.schedule.getInterval(new Vector(0));
    this.use12Hour = use12Hour;
  }

  /**
   * Queries run and table events fire on the calling thread. A CoralException from any query ends
   * the load with both models already cleared.
   */
  protected final synchronized void loadReservations(ArrayList resourceIds) throws CoralException {
    timeModel.clearLabels();
    reservationModel.clear();

    // With no resources there is nothing to query. The emptied models announce the change and the
    // method returns, so getSlotCount then gives 0.
    if (resourceIds.isEmpty()) {
      reservationModel.fireTableStructureChanged();
      timeModel.fireTableStructureChanged();
      reservationModel.notifyTitleChanged();
      return;
    }

    Activity[] reservs = null;
    CalendarDate low = baseDate.startOfDay();
    CalendarDate high = baseDate.endOfDay();

    // Each resource id gets its own findReservations call.
    Iterator i = resourceIds.iterator();

    while(i.hasNext()) {
      String resourceId = (String)i.next();

      // copies of the day bounds, each moved by one second
      CalendarDate highBound = (CalendarDate)high.clone();
      // Each pass shifts fresh clones, so low and high stay unchanged across iterations.
      highBound.add( java.util.Calendar.SECOND, -1);
      CalendarDate lowBound = (CalendarDate)low.clone();
      lowBound.add( java.util.Calendar.SECOND, 1);

      // Every field is '*' except this resource id and the type 'reservation'. The two activities
      // are the low and high bounds for the search.
      org.calsaza.corba.Activity actLow = new org.calsaza.corba.Activity("*", "*", "*", "*", "*",
                                                                             resourceId,
                                                                             "*", "*", "*",
                                                                             "reservation",
                                                                             0.0, 0.0,
                                                                             new CalendarDate("NULL"),
                                                                             lowBound, new CalendarDate("NULL"),
                                                                             "*", "*", false);
      org.calsaza.corba.Activity actHigh = new org.calsaza.corba.Activity("*", "*", "*", "*", "*",
                                                                              resourceId,
                                                                              "*", "*", "*",
                                                                              "reservation",
                                                                              1051200.0, 1051200.0, // minutes in 2 year
                                                                              highBound, new CalendarDate("NULL"),
                                                                              new CalendarDate("NULL"),
                                                                              "*", "*", false);


      Activity first = (Activity) actLow.toIdl();
      Activity second = (Activity) actHigh.toIdl();

      Activity[] res = controller.findReservations(first, second);

      // if reservs is empty, just add reservs
      // otherwise, merge the lists of reservations
      if (res == null)
        continue;
      else if (reservs == null)
        reservs = res;
      else {
        // Earlier results come first, and this resource's results follow at offset reservs.length.
        // For example, 3 then 2 gives 5 entries, with the new ones at indices 3 and 4. reservs
        // stays null if every search returned null.
        Activity[] bothres = new Activity[reservs.length + res.length];
        int j;
        for (j = 0; j < reservs.length; j++)
          bothres[j] = reservs[j];
        for (int k = 0; k < res.length; k++)
          bothres[j++] = res[k];
        reservs = bothres;
      }
    }

    // The grid columns follow the order of the list.
    String[] ids = (String[]) resourceIds.toArray(new String[resourceIds.size()]);
    interval = schedule.getInterval(new Vector(resourceIds));

    // Rows per day are (60 / interval) * 24; for 15, that is 4 * 24 = 96. interval must
    // be 1 to 60: 0 divides by zero here, and above 60 slotsPerHour is 0 and the next division
    // fails.
    reservationModel.resetWithColumns(reservs, ids, baseDate,
                                      ((60/interval) * 24));

    // This reduces to 60 / interval. minutesPerSlot equals interval only when it divides
    // 60; for 25, there are 2 slots of 30 minutes.
    int slotsPerHour = ((60/interval) * 24) / 24;
    int minutesPerSlot = 60 / slotsPerHour;

    // slot always equals the label count, so each insert appends.
    int slot = 0;

    // set the time column
    if(this.use12Hour == false) {
      // In 24-hour form the minutes are padded to two digits when under 10. Interval 20 gives
      // 0:00, 0:20, 0:40, 1:00 ... 23:40.
      for (int i2=0; i2<24; ++i2) {
        StringBuffer slotText;
        for (int j=0; j<slotsPerHour; ++j) {
          slotText = new StringBuffer();
          slotText.append(i2);
          slotText.append(':');
          if (minutesPerSlot*j < 10)
            slotText.append('0');
          slotText.append(minutesPerSlot*j);
          timeModel.insertLabel(slot++, slotText.toString());
        }
      }
    }
    else {
      for (int i2=0; i2 < 12; ++i2) {
        StringBuffer slotText;
        String ampm = " AM";
        for (int j=0; j<slotsPerHour; ++j) {
          // Hour 0 is written as 12, and its first slot reads MIDNIGHT. Interval 20 gives
          // MIDNIGHT, 12:20 AM, 12:40 AM, 1:00 AM ... 11:40 AM.
          if (i2 == 0 && j == 0) {
            timeModel.insertLabel(slot++, "MIDNIGHT");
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

      for (int i2=0; i2<12; ++i2) {
        StringBuffer slotText;
        String ampm = " PM";
        for (int j=0; j<slotsPerHour; ++j){
          // The PM half starts with NOON. Together the two halves give 24 * slotsPerHour labels,
          // the same as the grid's rows.
          if (i2 == 0 && j == 0) {
            timeModel.insertLabel(slot++, "NOON");
          }
          else {
            slotText = new StringBuffer();
            if (i2 == 0)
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
    // These events fire on whichever thread called loadReservations.
    this.reservationModel.fireTableStructureChanged();
    this.timeModel.fireTableStructureChanged();
    this.reservationModel.notifyTitleChanged();
  }

  /**
   * The resource list is converted to an array of ids, and the model receives it together with the
   * reservations.
   */
  protected final synchronized void addReservations(Activity[] reservations, ArrayList resourceIds) {
    String[] ids = (String[])resourceIds.toArray(new String[resourceIds.size()]);
    reservationModel.addActivitiesByName(reservations, ids);
  }

  protected final synchronized void removeReservations(Activity[] reservations, ArrayList resourceIds) {
    String[] ids = (String[])resourceIds.toArray(new String[resourceIds.size()]);
    reservationModel.removeActivitiesByName(reservations, ids);
  }

  /**
   * Only a data change is signalled, so views redraw cells while the columns stay as they are.
   */
  public final void refresh() {
    reservationModel.fireTableDataChanged();
  }

  /**
   * The range comes from getSlotRange. Elements 1 and 3 are then overwritten with the grid column
   * of the activity's resource id. A null activity gets the slot range unchanged.
   */
  public final synchronized int[] findRowRange(Activity activity) {
    int[] output = reservationModel.getSlotRange(activity);
    if (activity == null) {
      return output;
    }
    int column = reservationModel.getColumnIndex(activity.resourceId);
    output[1] = column;
    output[3] = column;
    return output;
  }

  public final synchronized org.calsaza.corba.Activity getReservationAt(int row, int col) {
    return reservationModel.getValueAt(row, col);
  }

  /**
   * This is the number of time labels from the last load, which equals the grid's row count. It is
   * 0 before any load and after an empty one.
   */
  public final int getSlotCount() {
    return timeModel.getRowCount();
  }

  public final synchronized CalendarDate getBaseDate() {
    return baseDate;
  }

  protected final synchronized void setBaseDate(CalendarDate baseDate) {
    this.baseDate = baseDate;
  }

  public final TableModel getReservationModel() {
    return reservationModel;
  }

  public final TableModel getTimeModel() {
    return timeModel;
  }

  /** private class SlotTableModel places the time slot labels into a table
   *  model for ease of use in JLists.
   */

  private final class SlotTableModel extends AbstractTableModel {
    /**
     * The labels are kept in slot order, with index 0 the first slot of the day.
     */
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
     * The column argument is ignored, and a row past the end returns null.
     */
    public final Object getValueAt(int row, int col) {
      try {
        return labels.get(row);
      } catch (Exception e) {
        return null;
      }
    }
  }
}
