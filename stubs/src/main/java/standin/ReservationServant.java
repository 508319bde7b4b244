// Stand-in server (not the real back end, which cannot be had): see README, "Stand-ins".
package standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.Any;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import org.calsaza.idl.Activity;
import org.calsaza.idl.ActivityHelper;
import org.calsaza.idl.ActivitySeqHelper;
import org.calsaza.idl.Timestamp;
import org.calsaza.idl.Reservation.ReservationManagerPackage.ReservationDuplicateSignalHelper;
import org.calsaza.idl.Reservation.ReservationManagerPackage.ReservationNotFoundSignalHelper;

/**
 * Stand-in server (not the real back end): the ReservationManager, over the machine reservations
 * of the data file's [reservation] section. A row there gives its day as an offset in days from
 * the day the stand-in starts and its times as "HH:mm"; reservations made later are kept with
 * their full dates. Making and deleting post ReservationMade and ReservationDeleted.
 */
final class ReservationServant extends Manager {

    private static final DateTimeFormatter TEXT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] STRINGS = { "id", "agent", "project", "account", "lab",
        "resourceId", "process", "label", "freeLabel", "type" };

    ReservationServant(StandIn server) {
        super(server, "Reservation Manager", "IDL:org/calsaza/idl/Reservation/ReservationManager:1.0");
        LocalDate today = LocalDate.now();
        for (Map<String, String> r : server.store().table("reservation")) {
            LocalDate day = today.plusDays(Long.parseLong(r.get("day")));
            LocalDateTime start = day.atTime(LocalTime.parse(r.get("start")));
            LocalDateTime end = day.atTime(LocalTime.parse(r.get("end")));
            r.put("startTime", TEXT.format(start));
            r.put("endTime", TEXT.format(end));
            r.put("created", TEXT.format(start.minusDays(1)));
            r.put("type", "reservation");
            r.put("amount", Long.toString(java.time.Duration.between(start, end).toMinutes()));
        }
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        OutputStream out;
        switch (op) {
            case "findReservations": {
                Activity low = ActivityHelper.read(in);
                Activity high = ActivityHelper.read(in);
                List<Activity> found = new ArrayList<>();
                synchronized (server.store()) {
                    for (Map<String, String> r : server.store().table("reservation")) {
                        Activity a = activity(r);
                        if (matches(a, low, high)) {
                            found.add(a);
                        }
                    }
                }
                out = reply.createReply();
                ActivitySeqHelper.write(out, found.toArray(new Activity[0]));
                return out;
            }
            case "makeReservations": {
                Activity[] wanted = ActivitySeqHelper.read(in);
                String user = in.read_string();
                List<Map<String, String>> table = server.store().table("reservation");
                Activity[] made = new Activity[wanted.length];
                synchronized (server.store()) {
                    List<Activity> taken = new ArrayList<>();
                    for (Map<String, String> r : table) {
                        taken.add(activity(r));
                    }
                    for (Activity a : wanted) {
                        for (Activity t : taken) {
                            if (t.resourceId.equals(a.resourceId)
                                    && time(a.startTime).isBefore(time(t.endTime))
                                    && time(t.startTime).isBefore(time(a.endTime))) {
                                out = reply.createExceptionReply();
                                out.write_string(ReservationDuplicateSignalHelper.getTypeId());
                                ActivityHelper.write(out, t);
                                return out;
                            }
                        }
                        taken.add(a);
                    }
                    for (int i = 0; i < wanted.length; i++) {
                        Map<String, String> r = new java.util.LinkedHashMap<>();
                        Activity a = wanted[i];
                        String id = "R" + server.nextId();
                        while (server.store().find("reservation", "id", id) != null) {
                            id = "R" + server.nextId();
                        }
                        String[] values = { id, a.agent, a.project, a.account,
                            a.lab, a.resourceId, a.process, a.label, a.freeLabel, "reservation" };
                        for (int k = 0; k < STRINGS.length; k++) {
                            r.put(STRINGS[k], values[k]);
                        }
                        r.put("amount", Long.toString((long) a.amount));
                        r.put("startTime", TEXT.format(time(a.startTime)));
                        r.put("endTime", TEXT.format(time(a.endTime)));
                        r.put("created", TEXT.format(LocalDateTime.now()));
                        r.put("displayText", a.displayText);
                        r.put("creator", user);
                        table.add(r);
                        made[i] = activity(r);
                    }
                }
                out = reply.createReply();
                ActivitySeqHelper.write(out, made);
                post("ReservationMade", made);
                return out;
            }
            case "deleteReservations": {
                Activity[] gone = ActivitySeqHelper.read(in);
                in.read_string();
                List<Map<String, String>> table = server.store().table("reservation");
                Activity[] deleted = new Activity[gone.length];
                synchronized (server.store()) {
                    for (int i = 0; i < gone.length; i++) {
                        Map<String, String> r = server.store().find("reservation", "id", gone[i].id);
                        if (r == null) {
                            out = reply.createExceptionReply();
                            out.write_string(ReservationNotFoundSignalHelper.getTypeId());
                            ActivityHelper.write(out, gone[i]);
                            return out;
                        }
                        deleted[i] = activity(r);
                    }
                    for (Activity a : deleted) {
                        table.remove(server.store().find("reservation", "id", a.id));
                    }
                }
                out = reply.createReply();
                post("ReservationDeleted", deleted);
                return out;
            }
            default:
                return null;
        }
    }

    /** Posts the event of this name with the reservations as its data. */
    private void post(String eventName, Activity[] reservations) {
        Map<String, String> event = server.store().find("event", "name", eventName);
        Any data = server.orb().create_any();
        ActivitySeqHelper.insert(data, reservations);
        server.post(Long.parseLong(event.get("id")), data);
    }

    /**
     * Whether a reservation lies within the templates: each string of low other than "*" must be
     * equal, the amount must lie between low's and high's, the start must not be before low's
     * start nor after high's, the end not before low's end nor after high's; a null date bounds
     * nothing.
     */
    private static boolean matches(Activity a, Activity low, Activity high) {
        String[] have = strings(a);
        String[] want = strings(low);
        for (int k = 0; k < have.length; k++) {
            if (!want[k].equals("*") && !want[k].equals(have[k])) {
                return false;
            }
        }
        if (a.amount < low.amount || a.amount > high.amount) {
            return false;
        }
        return !(before(a.startTime, low.startTime) || before(high.startTime, a.startTime)
                || before(a.endTime, low.endTime) || before(high.endTime, a.endTime));
    }

    /** Whether both dates are given and the first is earlier. */
    private static boolean before(Timestamp first, Timestamp second) {
        return !first.isNull && !second.isNull && time(first).isBefore(time(second));
    }

    private static String[] strings(Activity a) {
        return new String[] { a.id, a.agent, a.project, a.account, a.lab, a.resourceId, a.process,
            a.label, a.freeLabel, a.type };
    }

    private static Activity activity(Map<String, String> r) {
        return new Activity(value(r, "id"), value(r, "agent"), value(r, "project"),
            value(r, "account"), value(r, "lab"), value(r, "resourceId"), value(r, "process"),
            value(r, "label"), value(r, "freeLabel"), value(r, "type"),
            Double.parseDouble(r.get("amount")), 0.0, timestamp(r.get("startTime")),
            timestamp(r.get("endTime")), timestamp(r.get("created")), value(r, "displayText"),
            value(r, "creator"), false);
    }

    private static String value(Map<String, String> r, String column) {
        String value = r.get(column);
        return value == null ? "" : value;
    }

    private static LocalDateTime time(Timestamp t) {
        return LocalDateTime.of(t.year, t.month, t.day, t.hour, t.minute, t.second,
            t.millisecond * 1000000);
    }
}
