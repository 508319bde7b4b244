package org.calsaza.dialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.calsaza.idl.Activity;
import org.calsaza.util.CalendarDate;

/** A conjuction of AbstractTitledTableModel and ActivityGrid.
  * The ActivityTableModel can contain activities than can wrap around the beginning and end of
  * the grid and can traverse multiple days. Each activity can be assigned to multiple rows and
  * days throughout the model. Whenever a row contains more than one activity,
  * they are listed in the order they were added (element 0 for the first instance,
  * element 1 for the second, etc.).
  */
public final class ActivityTableModel extends AbstractTitledTableModel {
    /** Number of rows in the grid. Invariant: should be the same as the number of rows
      * in the interface element displaying the grid.
      */

    private int slotCount = 0;

    /** Number of columns in the grid. Invariant: should also be the same as the number of columns in the interface
      * element.
      */

    private int dayCount  = 0;

    /** Labels for each column */

    private String[] columnNames;

    /** The table model's core representation of activity data */
    private ActivityGrid grid = null;

    /** The starting date of this model */
    private CalendarDate startDate;

    /** The ending date of this model */
    private CalendarDate endDate;

    /** The time period for one slot in this 24 hour time date */
    private int slotMinutes;

    /** Constructs an empty model. */

    public ActivityTableModel() {
        /* Call superclass */
        super();

        /* Initialize columnNames */
        columnNames = new String[0];
    }

    /** Gets the number of columns in this model.
      * @return the number of columns.
      */
    @Override
    public final synchronized int getColumnCount() {
        return this.columnNames.length;
    }

    /** Gets the number of rows in this model.
      * @return the number of rows.
      */
    @Override
    public final synchronized int getRowCount() {
        return this.slotCount;
    }

    /** Gets the activity for a given slot on a date.
      * @param row the table row.
      * @param col the table column.
      * @return the appropriate activity.
      */
    @Override
    public final synchronized org.calsaza.corba.Activity getValueAt(int row, int col) {
        /* Handle the case where no grid has been set */
        if (grid == null) {
            return null;

        /* Handle the default case */
        } else {
            return grid.getActivity(row, col);
        }
    }

    /** Retrieves the name of a column.
      * @param column the column index.
      * @return the column name.
      */
    @Override
    public final synchronized String getColumnName(int column) {
        // Indexes past the last column get an empty header instead of an exception.
        if (column < columnNames.length) {
            return columnNames[column];
        } else {
            return "";
        }
    }

    /** Finds the column from a column name.
      * @param colName the name of the column.
      * @return the column number.
      */
    public final int getColumnIndex(String colName) {
       // The match is exact and case-sensitive, unlike the case-insensitive name matching in
       // addActivitiesByName; -1 means no column has this name.
       for (int i = 0 ; i < columnNames.length; i++) {
            if (columnNames[i].equals(colName)) {
                return i;
            }
       }
       return -1;
    }

    /** Retrieves the slot range for a CoRAL activity.
      * @param activity the activity whose slot range to return.
      * @return an integer array of -1 elements on invalid input, four element array of
      * boundary calendar slots otherwise.
      */
    public final synchronized int[] getSlotRange(Activity activity) {
        /* Parameters initialization */
        int[] out = new int[4];
        // All four entries are -1 together or set together, so callers may test any one of them.
        // getSlotRange relies on reset or resetWithColumns having set the dates and slotMinutes.
        out[0] = -1;
        out[1] = -1;
        out[2] = -1;
        out[3] = -1;

        /* Handle the null activity case */
        if (activity == null) {
            return out;
        }

        /* Retrieve the activity start and stop date */
        CalendarDate start = new CalendarDate(activity.startTime);
        CalendarDate stop  = new CalendarDate(activity.endTime);

        /* Handle the activity that occurs outside of this scheduling period */
        if (stop.before(startDate) || start.after(endDate)) {
            return out;
        }
        
        /* Retrieve the first day (start) */
        int firstDay = -1;

        // The start's column is the one whose date equals the start's midnight. It stays -1 when
        // the start falls before startDate.
        for (int i = 0; i < dayCount; i++) {
            CalendarDate compare = (CalendarDate) startDate.clone();
            compare.add(Calendar.DATE, i);

            if (compare.equals(start.startOfDay())) {
                firstDay = i;
                break;
            }
        }

        /* Retrieve the first slot and adjust the date column in case of wrapping */
        int firstSlot = -1;

        /* Retrieve starting row */

        firstSlot = start.get(Calendar.HOUR_OF_DAY) * (60 / this.slotMinutes) + start.get(Calendar.MINUTE) / this.slotMinutes;

        /* Retrieve the last day */

        int lastDay = -1;
        // The firstSlot above is hour × slots per hour + minute ÷ slotMinutes. With 30-minute
        // slots, 14:45 gives 14×2 + 45/30 = 29. The factor 60 / slotMinutes is exact only when
        // slotMinutes divides 60.
        for (int i = firstDay; i < dayCount; i++) {
            CalendarDate compare = (CalendarDate) startDate.clone();
            compare.add(Calendar.DATE, i);

            if (compare.equals(stop.startOfDay())) {
                lastDay = i;
                break;
            }
        }
        
        /* Retrieve the last slot and adjust the date column in case of wrapping */
        int lastSlot = -1;

        /* Retrieve ending row */
        lastSlot = stop.get(Calendar.HOUR_OF_DAY) * (60 / this.slotMinutes) + (int) Math.ceil(((stop.get(Calendar.MINUTE) / (double) slotMinutes - 1)));

        /* Check logical day boundaries */
        if (firstDay == -1) {
            // A start before the period is clamped to the first cell.
            firstSlot = 0;
            firstDay = 0;
        }

        // The lastSlot above is the slot holding the last minute before stop. With 30-minute
        // slots, 15:30 gives 30 + ceil(0) = 30 (15:00–15:30), 15:40 gives 30 + ceil(0.33) = 31,
        // and 00:00 gives -1. A stop after the period is clamped to the last cell.
        if (lastDay == -1) {
            lastSlot = slotCount - 1;
            lastDay = dayCount - 1;
        }

        // A stop exactly at midnight ends in the last slot of the previous day. If that day would
        // be before column 0, the range collapses to cell (0, 0).
        if (lastSlot == -1) {
            lastSlot = slotCount - 1;

            if (--lastDay < 0) {
                lastDay = 0;
                lastSlot = 0;
            }
        }

        /* An unexpected error occured. This should not happen */
        if (firstSlot == -1) {
            System.err.println("Negative cell boundaries.  Coding error.");
            firstSlot = 0;
        }

        /* Construct out output array (starting slot, starting day, ending slot, ending day */
        out[0] = firstSlot;
        out[1] = firstDay;
        out[2] = lastSlot;
        out[3] = lastDay;
        return out;
    }

    /** Gets all activities in the given slot range.
      * @param slotRange the slot range to return activities from.
      * @return all activities in the range, an empty array if no grid has been set.
      */
    public final synchronized org.calsaza.corba.Activity[] getActivities(int[] slotRange) {
        /* Handle the null grid case */
        if (grid == null) {
            return new org.calsaza.corba.Activity[0];

        /* Handle the default case */
        } else {
            return grid.getActivities(slotRange);
        }

    }

    /** Retrieves all of the vector activities at the specified cell coordinates.
      * @param slot the slot index.
      * @param day the day index.
      * @return the activities at the given slot-day pair .
      */
    public final synchronized org.calsaza.corba.Activity[] getActivitiesAt(int slot, int day) {
        /* Handle the null grid case */
        if (grid == null) {
            return new org.calsaza.corba.Activity[0];

        /* Handle the default case */
        } else {
            return grid.getActivitiesAt(slot, day);
        }
    }

    /** Adds an activity to, or removes it from, the representation of the specified wrapped date range.
      * Ignores activities that already exist in the list and all invalid attempts to add.
      * @param activity the activity to add or remove.
      * @param firstSlot the starting slot.
      * @param firstDay the starting day.
      * @param lastSlot the ending slot.
      * @param lastDay the ending day.
      * @param isAdd true to add the activity, false to remove it.
      */
    private synchronized void updateRange(Activity activity,
                                          int firstSlot, int firstDay,
                                          int lastSlot,  int lastDay,
                                          boolean isAdd) {
        /* Parameter initialization */
        org.calsaza.corba.Activity one = new org.calsaza.corba.Activity(activity);

        /* Add the activity to the wrapping/non-wrapping date range */
        /* Case 1: The activity is either contained in a single day or wraps */
        if (firstDay >= lastDay) {
            /* Quick date overflow check */
            if (firstDay > lastDay) {
                // Cells are marked with the same rules getActivities reads by, so a range from
                // getSlotRange reads back what it wrote. A first day after the last day only comes
                // from a midnight stop on the start's own day. Turning lastSlot into -1 there
                // leaves just the start cell marked.
                if (lastSlot == slotCount - 1) {
                    lastSlot = -1;
                }
            }

            /* Case 1.1: Only the first slot is marked */
            if (firstSlot > lastSlot) {
                // This also covers a zero-length range. With 30-minute slots, 10:00–10:00 gives
                // firstSlot 20 and lastSlot 19, so only slot 20 is marked.
                grid.setActivity(one, firstSlot, firstDay, isAdd);
            /* Case 1.2: Every slot from the first to the last is marked */
            } else {
                /* Go through date and add activity */
                for (int i = firstSlot; i <= lastSlot; i++) {
                    grid.setActivity(one, i, firstDay, isAdd);
                }
            }
        /* Case 2: The activity traverses multiple days */
        } else {
            /* Go down the first date and add the activity */
            for (int i = firstSlot; i < slotCount; i++) {
                // The first day runs from the start slot to the bottom of the column.
                grid.setActivity(one, i, firstDay, isAdd);
            }
            /* Go down the last date and add the activity */
            for (int i = 0; i <= lastSlot; i++) {
                // The last day runs from the top of the column to the stop slot.
                grid.setActivity(one, i, lastDay, isAdd);
            }
            /* Go down the in-between days and add the activity */
            for (int i = firstDay + 1; i < lastDay; i++) {
                // Whole days lie strictly between the first and last day.
                for (int j = 0; j < slotCount; j++) {
                    grid.setActivity(one, j, i, isAdd);
                }
            }
        }
    }

    /** A specialized updateRange method for updating activities in a named column.
      * @param activity the activity to place on a set date range.
      * @param date the column to update.
      * @param start the first slot the activity is valid for.
      * @param firstDay the first day the activity is valid for.
      * @param stop the last slot the activity is valid for.
      * @param lastDay the last day the activity is valid for.
      * @param isAdd true to add the activity, false to remove it.
      */
    private synchronized void updateWrappedRange(Activity   activity, int date,
                                                 int start,         int firstDay,
                                                 int stop,          int lastDay,
                                                 boolean isAdd) {
        /* Parameter initialization */
        org.calsaza.corba.Activity one = new org.calsaza.corba.Activity(activity);

        /* Ranges that run forward over several days are ignored */

        if (firstDay >= lastDay) {
            // The same midnight rule as updateRange applies. Here the day values only pick the
            // case, and the cells are written to the named column.
            if (firstDay > lastDay) {
                if (stop == slotCount - 1) {
                    stop = -1;
                }
            }

            /* Case 1.1: Only the first slot is marked */
            if (start > stop) {
                // With dayCount 1, set by resetWithColumns, the last day never exceeds the first,
                // so this branch is always taken.
                grid.setActivity(one, start, date, isAdd);
            /* Case 1.2: Every slot from the first to the last is marked */
            } else {
                for (int i = start; i <= stop; i++) {
                    grid.setActivity(one, i, date, isAdd);
                }
            }
        }
    }

    /** Represents a series of activities into the table model's grid.
      * @param activities the activities to add.
      */
    public final synchronized void addActivities(Activity[] activities) {
        for (int i = 0; i < activities.length; i++) {
            int[] boundaries = this.getSlotRange(activities[i]);
            int firstSlot = boundaries[0];
            int firstDay  = boundaries[1];
            int lastSlot  = boundaries[2];
            int lastDay   = boundaries[3];
    
            /* Hanle cases where the date range is a valid range */
            if(firstSlot != -1 || firstDay != -1 || lastSlot != -1 || lastDay != -1) {
                // Each call wraps the activity anew. Duplicates and removals are matched with
                // equals, so the wrapper's equals decides whether a second add or a later remove
                // finds the earlier entry.
                this.updateRange(activities[i], firstSlot, firstDay, lastSlot, lastDay, true);
            }
        }
    }

    /** Adds a list of activities to the columns whose names match theirs.
      * @param activities the activities to add.
      * @param columnNames the column names that activities are matched against.
      */
    public final synchronized void addActivitiesByName(Activity[] activities, String[] columnNames) {
        // Columns are matched to activity resource ids without regard to case. An activity whose
        // resource id matches several columns is drawn in each of them.
        for (int i = 0; i < columnNames.length; i++) {
            String name = columnNames[i];

            /* Find the activities whose dates match */
            for (int j = 0; j < activities.length; j++) {
                /* Retrieve the boundaries of the current date */
                int[] boundaries = this.getSlotRange(activities[j]);
                int firstSlot = boundaries[0];
                int firstDay  = boundaries[1];
                int lastSlot  = boundaries[2];
                int lastDay   = boundaries[3];

                /* Compute the grid representation of this event */
                if(firstSlot != -1 || firstDay != -1 || lastSlot != -1 || lastDay != -1) {
                    String tableName = activities[j].resourceId;

                    /* Handle added activity */
                    /* Hanle equal activities */

                    if (tableName.equalsIgnoreCase(name)) {
                        this.updateWrappedRange(activities[j], i, firstSlot, firstDay, lastSlot, lastDay, true);
                    }
                }
            }
        }
    }

    /** Removes an array of activities.
      * @param activities the activities to remove.
      */
    public final synchronized void removeActivities(Activity[] activities) {
        for (int i = 0; i < activities.length; i++) {
            int[] boundaries = this.getSlotRange(activities[i]);
            int firstSlot    = boundaries[0];
            int firstDay     = boundaries[1];
            int lastSlot     = boundaries[2];
            int lastDay      = boundaries[3];

            /* Handle cases where the date range is a valid range */

            if(firstSlot != -1 || firstDay != -1 || lastSlot != -1 || lastDay != -1) {
                // Removal walks exactly the cells an add with the same range would mark.
                this.updateRange(activities[i], firstSlot, firstDay, lastSlot, lastDay, false);
            }
        }
    }

    /** Removes all activities that match the supplied column names.
      * @param activities is an array of activities.
      * @param columnNames is an array of column names to match.
      */
    public final synchronized void removeActivitiesByName(Activity[] activities, String[] columnNames) {
        for (int i = 0; i < columnNames.length; i++) {
            String name = columnNames[i];

            /* Find the activities whose dates match */
            for (int j = 0; j < activities.length; j++) {
                /* Retrieve the boundaries of the current date */
                int[] boundaries = this.getSlotRange(activities[j]);
                int firstSlot = boundaries[0];
                int firstDay  = boundaries[1];
                int lastSlot  = boundaries[2];
                int lastDay   = boundaries[3];

                /* Compute the grid representation of this event */
                if(firstSlot != -1 || firstDay != -1 || lastSlot != -1 || lastDay != -1) {
                    String tableName = activities[j].resourceId;

                    /* Handle removed activity */
                    /* Hanle equal activities */

                    if (tableName.equalsIgnoreCase(name)) {
                        // The column index i is the only place the activity is removed from.
                        this.updateWrappedRange(activities[j], i, firstSlot, firstDay, lastSlot, lastDay, false);
                    }
                }
            }
        }
    }

    /** Sets the model to a given set of activities, with one column per day.
      * Clears the existing model and adds the incoming activities to the model.
      * @param activities the activities to render.
      * @param firstDay is the start date. 
      * @param slotCount is the number of rows.
      * @param dayCount  is the number of days.
      */
    public final synchronized void reset(Activity[] activities, CalendarDate firstDay, int slotCount, int dayCount) {
        /* Set the range */

        this.slotCount = slotCount;
        // slotCount must be positive, because slotMinutes below is 1440 / slotCount; for example,
        // 48 slots give 30 minutes. dayCount must be at least 1, because column 0 is labelled
        // unconditionally.
        this.dayCount  = dayCount;

        /* Recreate the grid */

        this.grid = new ActivityGrid(slotCount, dayCount);

        /* Initialize the slot minutes for this table model */
        this.slotMinutes = 1440 / slotCount;

        /* Initialize the start date for this table model */
        this.startDate = firstDay.startOfDay();

        /* Initialize the end date for this model */
        CalendarDate lastDate = (CalendarDate) firstDay.clone();
        lastDate.add(Calendar.DATE, dayCount - 1);

        // The period ends at the end of the last shown day; for example, a Monday start with 7
        // days ends on Sunday.
        this.endDate = lastDate.endOfDay();

        /* Reset the column names using a dateName array */
        this.columnNames = new String[dayCount];

        /* Build the label of the first column */
        CalendarDate column = firstDay.startOfDay();
        // Calendar.DAY_OF_WEEK runs 1–7 and MONTH is zero-based plus one here, so both name arrays
        // are read from index 1 up.
        int day = column.get(Calendar.DAY_OF_WEEK);
        int date = column.get(Calendar.DAY_OF_MONTH);
        int month = column.get(Calendar.MONTH);
        this.columnNames[0] = CalendarDate.dayNames[day] + ", " + CalendarDate.monthNames[month + 1] + " " + date;

        /* Build the labels of the remaining columns, one day after another */
        for (int i = 1; i < dayCount; i++) {
            // Each further column is one calendar day after the previous one.
            column.add(Calendar.DATE, 1);

            /* Initialize the calendar date and its corresponding day of the week */
            day = column.get(Calendar.DAY_OF_WEEK);
            date = column.get(Calendar.DAY_OF_MONTH);
            month = column.get(Calendar.MONTH);

            /* Add the string representation of the date to the table model */
            this.columnNames[i] = CalendarDate.dayNames[day] + ", " + CalendarDate.monthNames[month + 1] + " " + date;
        }

        /* Represent all activities in the table */
        this.addActivities(activities);
    }

    /** Sets the model to the activities of a single day, with one column per name.
     * New activity lists overwrite the existing ones.
     * @param activities the activities to render.
     * @param columnNames the column names.
     * @param firstDay the day to show.
     * @param slotCount is the number of rows.
     */
    public final synchronized void resetWithColumns(Activity[] activities, String[] columnNames, CalendarDate firstDay, int slotCount) {
        /* Set the range */
        this.slotCount = slotCount;
        // One day with any number of named columns: the grid gets columnNames.length columns
        // while getSlotRange sees a single day.
        this.dayCount  = 1;

        /* Recreate the grid */
        this.grid = new ActivityGrid(slotCount, columnNames.length);

        /* Initialize the slot minutes for this table model */
        this.slotMinutes = 1440 / slotCount;

        /* The table model now only has a start and end date */
        this.startDate = firstDay.startOfDay();
        // The array is not copied, so later changes to columnNames change the headers.
        this.endDate = firstDay.endOfDay();

        /* Reset the column names from the given array */
        this.columnNames = columnNames;

        /* Add the corresponding activities to the model using the class helper method for setting activities by their date names */
        this.addActivitiesByName(activities, columnNames);
    } 

    /** Clears the table model as well as the list of column names.
      * Returns the model to the pre-initialized state.
      */
    public final synchronized void clear() {
        // With the grid null, the readers return null or empty arrays until the next reset.
        this.slotCount = 0;
        this.dayCount = 0;
        this.grid = null;
        this.columnNames = new String[0];
    }

    /** An object containing all activities for a scheduling grid.
      * Each cell can either contain a single activity, or a vector of multiple activities that are listed in order of insertion.
      */
    private final class ActivityGrid {
        /** Private instance data.
          */
        private Object[][] cells = null;
        /**
         * Each cell is null, a single activity, or a Vector of activities in insertion order. A
         * Vector can end up with one or no entries after removals.
         */
        private int rowCount;

        /** Constructs ActivityGrid Objects.
          * @param slotCount the row count.
          * @param dayCount the column count.
          */
        public ActivityGrid(int slotCount, int dayCount) {
            /* Set grid bounds */
            this.rowCount = slotCount;

            /* Initialize the grid array */
            cells = new Object[slotCount][dayCount];
        }

        /** Accessor for a single activity value.
          * @param slot the slot index.
          * @param day the day index.
          * @return the last activity in the given grid cell.
          */
        public final org.calsaza.corba.Activity getActivity(int slot, int day) {
            /* Retrieve the activity object from with boundary checks */
            Object one;
            try {
                // Coordinates outside the grid are logged and read as an empty cell.
                one = this.cells[slot][day];
            } catch (Exception e) {
                System.err.println("An unexpected error occured in ActivityArray.");
                System.err.println(e);
                return null;
            }

            /* Handle empty grid cells (null pointers) */
            if (one == null) {
                return null;

            /* Handle the default case of the final grid cell representation being a single CoRAL activity */
            } else if (one instanceof org.calsaza.corba.Activity) {
                return (org.calsaza.corba.Activity) one;

            /* Handle the case where there is a list of CoRAL activities at the specified Table Model location */
            } else if (one instanceof java.util.Vector) {
                /* Get the activity vector */
                java.util.Vector vector = (java.util.Vector) one;

                /* Non-empty vectors are the normal case here */
                if (!vector.isEmpty()) {
                    // The newest activity added to the cell is the one shown.
                    return (org.calsaza.corba.Activity) vector.lastElement();

                /* Returns null for vectors that contain no objects */
                } else {
                    return null;
                }

            /* Handle any unexpected cases */
            } else {
                System.err.println("Activity array contains an invalid object.");
                return null;
            }
        }

        /** Returns a union of all activities in a given range.
          * @param slotRange the return value of getSlotRange().
          * @return a CoRAL activity array representing the activities happening in this range.
          * Implementation Note: Puts all activities into a Hashmap to prevent duplication.
          */
        public final org.calsaza.corba.Activity[] getActivities(int[] slotRange) {
            /* Parameter initialization */
            int start = slotRange[0];
            // The layout is slot, day, slot, day, as returned by getSlotRange.
            int firstDay  = slotRange[1];
            int stop  = slotRange[2];
            int lastDay   = slotRange[3];

            /* Create a hashmap to prevent duplication of activity instances when adding */
            HashMap list = new HashMap();

            /* Build the table model grid's representation of the specified date */
            /* Represent a non-wrapping activity date range */
            if (firstDay >= lastDay) {
                /* Quick date overflow */
                if (firstDay > lastDay) {
                    /* Simple wrapping */
                    if (stop == rowCount - 1) {
                        // This is the same midnight rule updateRange uses when writing.
                        stop = -1;
                    }
                }

                /* Only the first slot is collected */
                if (start > stop) {
                    // A single cell holds no duplicates, since setActivity skips equal entries, so
                    // no merging is needed.
                    org.calsaza.corba.Activity[] one = getActivitiesAt(start, firstDay);
                    return one;
                } else {
                /* Represent a non-wrapping activity (non-overflow case) */
                    for (int i = start; i <= stop; i++) {
                        org.calsaza.corba.Activity[] one = getActivitiesAt(i, firstDay);

                        for (int j = 0; j < one.length; j++) {
                            // Keyed by id, an activity spanning many cells is returned once.
                            Object key = one[j].getId();
                            list.put(key, one[j]);
                        }
                    }
                }

            /* Represent a wrapping activity (date overflow) */
            } else {
                /* Add the top of the calendar */
                for (int i = start; i < rowCount; i++) {
                    org.calsaza.corba.Activity[] one = getActivitiesAt(i, firstDay);

                    for (int j = 0; j < one.length; j++) {
                        Object key = one[j].getId();
                        list.put(key, one[j]);
                    }
                }

                /* Add the bottom of the calendar */
                for (int i = 0; i <= stop; i++) {
                    org.calsaza.corba.Activity[] one = getActivitiesAt(i, lastDay);

                    for (int j = 0; j < one.length; j++) {
                        Object key = one[j].getId();
                        list.put(key, one[j]);
                    }
                }

                /* Add everything else to the set */
                for (int i = firstDay + 1; i < lastDay; i++) {
                    for (int j = 0; j < rowCount; j++) {
                        org.calsaza.corba.Activity[] one = getActivitiesAt(j, i);

                        for (int k = 0; k < one.length; k++) {
                            Object key = one[k].getId();
                            list.put(key, one[k]);
                        }
                    }
                }
            }
            // The order follows the HashMap, not the grid or insertion order.
            return (org.calsaza.corba.Activity[]) list.values().toArray(new org.calsaza.corba.Activity[list.size()]);
        }

    /** Adds a CoRAL activity object to, or removes it from, the grid cell at the given coordinates.
    * @param one the activity to add or remove.
    * @param slot the slot index.
    * @param day the day index.
    * @param isAdd true to add the activity, false to remove it.
    */

    public final void setActivity(org.calsaza.corba.Activity one, int slot, int day, boolean isAdd) {
        /* Retrieve the current grid value at this locaiton */
        Object value;
        try {
            // Coordinates outside the grid are logged and ignored.
            value = this.cells[slot][day];
        } catch (Exception e) {
            System.err.println("An unexpected error occured in ActivityArray.");
            System.err.println(e);
            return;
        }

        /* Handle activity addition */

        if (isAdd) {
            /* Case 1: The grid cell is empty */
            if (value == null) {
                // A single activity is stored bare. A Vector is only created for the second one.
                this.cells[slot][day] = one;

            /* Case 2: The grid cell is not empty, but is a once single activity that is currently being set to a different activity */
            } else if (value instanceof org.calsaza.corba.Activity) {
                /* Don't add the object if it already exists */

                if (!value.equals(one)) {
                    /* Convert the cell to a vector holding both activities */
                    java.util.Vector vector = new java.util.Vector();
                    // The existing activity goes first so lastElement stays the newest. An equal
                    // activity leaves the cell unchanged.
                    vector.add(value);
                    vector.add(one);
                    this.cells[slot][day] = vector;
                    return;
                }

            /* Case 3: The grid cell already contains multiple activities */
            } else if (value instanceof java.util.Vector) {
                java.util.Vector vector = (java.util.Vector) value;

                /* Add the object if the vector does not contain it yet */

                if (!vector.contains(one)) {
                    // Skipping equal entries keeps at most one copy, so a single remove takes it
                    // out completely.
                    vector.add(one);
                }

            /* Handle the default case of invalid add */
            } else {
                System.err.println("Attempt to add an invalid object to the activity array.");
                return;
            }

        /* Handle activity removal */
        } else {
            /* Case 1: The user tries to remove an non-existent activity that does not render */
            if (value == null) {
                return;

            /* Case 2: The user tries to remove an activity (that he can remove) with a single representation */
            } else if (value instanceof org.calsaza.corba.Activity) {
                /* Remove this object's representation from the current grid cell */
                if (value.equals(one)) {
                    // A different single activity is left in place.
                    this.cells[slot][day] = null;
                    return;
                }

            /* Case 3: The user tries to remove an activity that exists in a vector representation */
            } else if (value instanceof java.util.Vector) {
                java.util.Vector vector = (java.util.Vector) value;
                // The Vector stays in the cell even when emptied. Readers treat an empty Vector
                // like an empty cell.
                vector.remove(one);
                return;

            /* Handle unexpected remove attempts of invalid objects */
            } else {
                System.err.println("Attempt to remove an invalid object to the activity array.");
                return;
            }
        }
    }

    /** Retrieves all of the vector activities at the specified cell coordinates.
      * @param slot the slot index.
      * @param day the day index.
      * @return the activities at the given slot-day pair .
      * Is called as a special case for the more extended getActivities method.
      */
    private final org.calsaza.corba.Activity[] getActivitiesAt(int slot, int day) {
        /* Get all of the activities at this location */
        Object value;
        try {
            value = this.cells[slot][day];
        } catch (Exception e) {
            System.err.println("An unexpected error occured in ActivityArray.");
            System.err.println(e);
            return new org.calsaza.corba.Activity[0];
        }

        /* Construct the appropriate return activity */
        org.calsaza.corba.Activity[] output;    

        /* Representation is null */

        if (value == null) {
            // Every case returns a new array, so callers cannot change the cell through it.
            output = new org.calsaza.corba.Activity[0];
            return output;

        /* Representation is a single CoRAL activity */
        } else if (value instanceof org.calsaza.corba.Activity) {
            org.calsaza.corba.Activity one = (org.calsaza.corba.Activity) value;
            output = new org.calsaza.corba.Activity[1];
            output[0] = one;
            return output;

        /* Representation is a vector of activities */
        } else if (value instanceof java.util.Vector) {
            Vector vector = (java.util.Vector) value;
            int i = 0;
            // The copy keeps insertion order, oldest first.
            output = new org.calsaza.corba.Activity[vector.size()];

            Iterator iterator = vector.iterator();
            while (iterator.hasNext()) {
                output[i] = (org.calsaza.corba.Activity) iterator.next();
                i++;
            }

            return output;

        /* An invalid object in the activity array, should never happen */
        } else {
            System.err.println("Activity array contains an invalid object.");
            output = new org.calsaza.corba.Activity[0];
            return output;
        }
    }
    }
}
