package org.calsaza.corba;

import org.calsaza.util.CalendarDate;

/**
 * Wraps an IDL Activity (a reservation, staff charge or equipment use) so that its fields can be
 * set by name. Two wrappers are equal when they wrap the same activity id.
 */
public final class Activity {

    private org.calsaza.idl.Activity data;

    public Activity(org.calsaza.idl.Activity activity) {
        this.data = activity;
    }

    /**
     * The strings are id, agent, project, account, lab, resourceId, process, label, freeLabel and
     * type; then the amount and quantity, the begin, end and creation dates, the display text,
     * the creator and the archived flag.
     */
    public Activity(String id, String agent, String project, String account, String lab,
                    String resourceId, String process, String label, String freeLabel, String type,
                    double amount, double quantity, CalendarDate bdate, CalendarDate edate,
                    CalendarDate created, String displayText, String creator, boolean archived) {
        this.data = new org.calsaza.idl.Activity(id, agent, project, account, lab, resourceId,
                process, label, freeLabel, type, amount, quantity, bdate.toTimestamp(),
                edate.toTimestamp(), created.toTimestamp(), displayText, creator, archived);
    }

    /** The IDL Activity. */
    public final Object toIdl() {
        return data;
    }

    /** The IDL Activity; the same as toIdl. */
    public final Object getActivity() {
        return toIdl();
    }

    public final String getId() {
        return data.id;
    }

    /**
     * Sets the "type", the "amount", or the begin ("bdate") or end ("edate") date, given in
     * CalendarDate's text form.
     */
    public final void setField(String name, String value) {
        if (name.equalsIgnoreCase("type")) data.type = value;
        else if (name.equalsIgnoreCase("amount")) data.amount = Double.parseDouble(value);
        else if (name.equalsIgnoreCase("bdate")) data.startTime = new CalendarDate(value).toTimestamp();
        else if (name.equalsIgnoreCase("edate")) data.endTime = new CalendarDate(value).toTimestamp();
        else throw new IllegalArgumentException("Illegal attribute name: " + name);
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof Activity) && ((Activity) o).data.id.equals(data.id);
    }

    @Override
    public final int hashCode() {
        return data.id.hashCode();
    }

    @Override
    public final String toString() {
        return data.label;
    }
}
