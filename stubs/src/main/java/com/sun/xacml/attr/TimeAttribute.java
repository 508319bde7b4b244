package com.sun.xacml.attr;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;
import java.util.Date;

/**
 * A time of day: the time of an instant in a time zone (minutes east of UTC), held as that time
 * on 1 January 1970 in the zone, with its nanoseconds.
 */
public class TimeAttribute extends AttributeValue {

    public static final String identifier = "http://www.w3.org/2001/XMLSchema#time";

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Date value;
    private final int nanoseconds;
    private final int timeZone;
    private final int defaultedTimeZone;

    /** The time of day of the date in timeZone (in defaultedTimeZone when timeZone is unknown). */
    public TimeAttribute(Date date, int nanoseconds, int timeZone, int defaultedTimeZone) {
        super(URI.create(identifier));
        long offset = timeZone * 60000L;
        this.value = new Date(Math.floorMod(date.getTime() + offset, DAY) - offset);
        this.nanoseconds = nanoseconds;
        this.timeZone = timeZone;
        this.defaultedTimeZone = defaultedTimeZone;
    }

    public Date getValue() {
        return value;
    }

    public int getNanoseconds() {
        return nanoseconds;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public int getDefaultedTimeZone() {
        return defaultedTimeZone;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimeAttribute && value.equals(((TimeAttribute) o).value)
                && nanoseconds == ((TimeAttribute) o).nanoseconds;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
