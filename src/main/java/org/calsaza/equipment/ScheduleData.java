package org.calsaza.equipment;

import java.util.Vector;

/**
 * The time slots in which equipment is reserved.
 */
public final class ScheduleData {

    private final int interval;

    /** minutes: the length of a reservation slot, 1 to 60. */
    public ScheduleData(int minutes) {
        this.interval = minutes;
    }

    /** The minutes of one slot for the schedule of these resources. */
    public final int getInterval(Vector resourceIds) {
        return interval;
    }
}
