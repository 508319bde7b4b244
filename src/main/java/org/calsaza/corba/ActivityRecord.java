package org.calsaza.corba;

import org.calsaza.util.CalendarDate;

/**
 * The wrapper of an IDL Activity whose attributes are read by name: "item" is the machine's item
 * (the resource), "agent" who runs it, "member" the member it is for (the creator), "bdate" its
 * begin in CalendarDate's text form, and "project", "account" and "process" as the activity has them.
 */
public final class ActivityRecord {

    private org.calsaza.idl.Activity data;

    public ActivityRecord(org.calsaza.idl.Activity activity) {
        this.data = activity;
    }

    public final String getAttribute(String name) {
        if (name.equalsIgnoreCase("item")) return data.resourceId;
        if (name.equalsIgnoreCase("agent")) return data.agent;
        if (name.equalsIgnoreCase("member")) return data.creator;
        if (name.equalsIgnoreCase("bdate")) return getStartDate().toString();
        if (name.equalsIgnoreCase("project")) return data.project;
        if (name.equalsIgnoreCase("account")) return data.account;
        if (name.equalsIgnoreCase("process")) return data.process;
        return "";
    }

    public final CalendarDate getStartDate() {
        return new DateValue(data.startTime);
    }

    public final CalendarDate getEndDate() {
        return new DateValue(data.endTime);
    }

    /** The IDL Activity. */
    public final Object getIdlActivity() {
        return data;
    }
}
