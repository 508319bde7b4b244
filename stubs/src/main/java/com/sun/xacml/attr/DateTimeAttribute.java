package com.sun.xacml.attr;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;
import java.util.Date;
import java.util.TimeZone;

/**
 * A date and time: an instant with its nanoseconds, and the time zone (minutes east of UTC) in
 * which it is read.
 */
public class DateTimeAttribute extends AttributeValue {

    public static final String identifier = "http://www.w3.org/2001/XMLSchema#dateTime";

    private final Date value;
    private final int nanoseconds;
    private final int timeZone;

    /** The current date and time, in this machine's time zone. */
    public DateTimeAttribute() {
        super(URI.create(identifier));
        value = new Date();
        nanoseconds = (int) (value.getTime() % 1000) * 1000000;
        timeZone = TimeZone.getDefault().getOffset(value.getTime()) / 60000;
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

    /** The zone the value is read in when it names none: here always the one it has. */
    public int getDefaultedTimeZone() {
        return timeZone;
    }
}
