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
 * on 1 January 1970 in the zone.
 */
public class TimeAttribute extends AttributeValue {

    public static final String identifier = "http://www.w3.org/2001/XMLSchema#time";

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Date value;

    /**
     * The time of day of the date in timeZone. The nanoseconds and the defaulted time zone are
     * taken and not used.
     */
    public TimeAttribute(Date date, int nanoseconds, int timeZone, int defaultedTimeZone) {
        super(URI.create(identifier));
        long offset = timeZone * 60000L;
        this.value = new Date(Math.floorMod(date.getTime() + offset, DAY) - offset);
    }

    public Date getValue() {
        return value;
    }
}
