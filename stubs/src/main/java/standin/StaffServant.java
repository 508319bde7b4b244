// Stand-in server (not the real back end, which cannot be had): see README, "Stand-ins".
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import org.calsaza.idl.Activity;
import org.calsaza.idl.ActivityHelper;
import org.calsaza.idl.ActivitySeqHelper;
import org.calsaza.idl.Timestamp;
import org.calsaza.idl.Staff.signals.StaffActivityDuplicateSignalHelper;
import org.calsaza.idl.Staff.signals.StaffActivityNotFoundSignalHelper;

/**
 * Stand-in server (not the real back end): the StaffManager, over the staff activity charges of the data file.
 * The charges are the [staff_activity] records; their dates are "yyyy-MM-dd HH:mm:ss". Every
 * operation takes a ticket of a signed-in member.
 */
final class StaffServant extends Manager {

    private static final String TABLE = "staff_activity";

    StaffServant(StandIn server) {
        super(server, "Staff Manager", "IDL:org/calsaza/idl/Staff/StaffManager:1.0");
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        switch (op) {
            case "findStaffActivity": {
                Activity low = ActivityHelper.read(in);
                Activity high = ActivityHelper.read(in);
                String ticket = in.read_string();
                if (server.ticketUser(ticket) == null) {
                    return notAuthorized(reply, "Unknown ticket.");
                }
                List<Activity> found = new ArrayList<>();
                synchronized (server.store()) {
                    for (Map<String, String> record : server.store().table(TABLE)) {
                        Activity a = activity(record);
                        if (matches(low, a) && overlaps(a, low.startTime, high.startTime)
                                && a.amount >= low.amount && a.amount <= high.amount) {
                            found.add(a);
                        }
                    }
                }
                OutputStream out = reply.createReply();
                ActivitySeqHelper.write(out, found.toArray(new Activity[0]));
                return out;
            }
            case "makeStaffActivity": {
                Activity[] activities = ActivitySeqHelper.read(in);
                String ticket = in.read_string();
                String user = server.ticketUser(ticket);
                if (user == null) {
                    return notAuthorized(reply, "Unknown ticket.");
                }
                // A charge of a member that overlaps one of the member's stored charges is a duplicate.
                List<Activity> made = new ArrayList<>();
                synchronized (server.store()) {
                    List<Map<String, String>> table = server.store().table(TABLE);
                    for (Activity a : activities) {
                        for (Map<String, String> record : table) {
                            Activity other = activity(record);
                            if (other.agent.equals(a.agent)
                                    && millis(other.endTime) > millis(a.startTime)
                                    && millis(a.endTime) > millis(other.startTime)) {
                                OutputStream out = reply.createExceptionReply();
                                out.write_string(StaffActivityDuplicateSignalHelper.getRepositoryId());
                                ActivityHelper.write(out, other);
                                return out;
                            }
                        }
                    }
                    for (Activity a : activities) {
                        a.id = "SA" + server.nextId();
                        a.created = now();
                        if (a.creator.isEmpty()) {
                            a.creator = user;
                        }
                        table.add(record(a));
                        made.add(activity(table.get(table.size() - 1)));
                    }
                }
                OutputStream out = reply.createReply();
                ActivitySeqHelper.write(out, made.toArray(new Activity[0]));
                return out;
            }
            case "deleteStaffActivity": {
                Activity[] activities = ActivitySeqHelper.read(in);
                String ticket = in.read_string();
                if (server.ticketUser(ticket) == null) {
                    return notAuthorized(reply, "Unknown ticket.");
                }
                synchronized (server.store()) {
                    List<Map<String, String>> table = server.store().table(TABLE);
                    List<Map<String, String>> gone = new ArrayList<>();
                    for (Activity a : activities) {
                        Map<String, String> record = server.store().find(TABLE, "id", a.id);
                        if (record == null) {
                            OutputStream out = reply.createExceptionReply();
                            out.write_string(StaffActivityNotFoundSignalHelper.getRepositoryId());
                            ActivityHelper.write(out, a);
                            return out;
                        }
                        gone.add(record);
                    }
                    table.removeAll(gone);
                }
                return reply.createReply();
            }
            default:
                return null;
        }
    }

    /**
     * Whether the activity has the strings of the template, "*" matching any. The staff manager
     * keeps only staff activities, so the type "staff_activity" takes in training charges too. The
     * agent may be named by a ticket of the member.
     */
    private boolean matches(Activity template, Activity a) {
        String agent = server.ticketUser(template.agent) != null
                ? server.ticketUser(template.agent) : template.agent;
        return like(agent, a.agent) && like(template.project, a.project)
                && like(template.account, a.account) && like(template.lab, a.lab)
                && like(template.resourceId, a.resourceId) && like(template.process, a.process)
                && (template.type.equals("staff_activity") || like(template.type, a.type));
    }

    private static boolean like(String pattern, String value) {
        return pattern.equals("*") || pattern.equals(value);
    }

    /** Whether the activity runs at some time after from and not after until. */
    private static boolean overlaps(Activity a, Timestamp from, Timestamp until) {
        return millis(a.endTime) > millis(from) && millis(a.startTime) <= millis(until);
    }

    private static Activity activity(Map<String, String> r) {
        return new Activity(r.get("id"), r.get("agent"), r.get("project"), r.get("account"),
                r.get("lab"), r.get("resourceId"), r.get("process"), r.get("label"),
                r.get("freeLabel"), r.get("type"), Double.parseDouble(r.get("amount")), 0.0,
                timestamp(r.get("startTime")), timestamp(r.get("endTime")),
                timestamp(r.get("created")), r.get("displayText"), r.get("creator"), false);
    }

    private static Map<String, String> record(Activity a) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("id", a.id);
        r.put("agent", a.agent);
        r.put("project", a.project);
        r.put("account", a.account);
        r.put("lab", a.lab);
        r.put("resourceId", a.resourceId);
        r.put("process", a.process);
        r.put("label", a.label);
        r.put("freeLabel", a.freeLabel);
        r.put("type", a.type);
        r.put("amount", Long.toString((long) a.amount));
        r.put("startTime", text(a.startTime));
        r.put("endTime", text(a.endTime));
        r.put("created", text(a.created));
        r.put("displayText", a.displayText);
        r.put("creator", a.creator);
        return r;
    }
}
