package org.calsaza.corba;

import org.calsaza.util.CalendarDate;

/**
 * The wrapper of an IDL Activity whose attributes are read by name: "item" is the machine's item
 * (the resource), "agent" who runs it, "member" the member it is for (the creator), "bdate" and
 * "edate" its begin and end in CalendarDate's text form.
 */
public final class ActivityRecord implements Adapter {

    private org.calsaza.idl.Activity data;

    public ActivityRecord(org.calsaza.idl.Activity activity) {
        this.data = activity;
    }

    @Override
    public final String getAttribute(String name) {
        if (name.equalsIgnoreCase("item")) return data.resourceId;
        if (name.equalsIgnoreCase("agent")) return data.agent;
        if (name.equalsIgnoreCase("member")) return data.creator;
        if (name.equalsIgnoreCase("bdate")) return getStartDate().toString();
        if (name.equalsIgnoreCase("edate")) return getEndDate().toString();
        if (name.equalsIgnoreCase("id")) return data.id;
        if (name.equalsIgnoreCase("project")) return data.project;
        if (name.equalsIgnoreCase("account")) return data.account;
        if (name.equalsIgnoreCase("lab")) return data.lab;
        if (name.equalsIgnoreCase("process")) return data.process;
        return "";
    }

    @Override
    public final void setAttribute(String name, String value) {
        if (name.equalsIgnoreCase("member")) {
            data.creator = value;
        } else if (name.equalsIgnoreCase("item")) {
            data.resourceId = value;
        } else {
            new Activity(data).setField(name, value);
        }
    }

    @Override
    public final Object toRecord() {
        return data;
    }

    public final String getId() {
        return data.id;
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
