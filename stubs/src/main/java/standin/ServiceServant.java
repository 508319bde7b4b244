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
import org.calsaza.idl.TimestampHelper;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.InvalidSupplySignalHelper;
import org.calsaza.idl.InvalidTicketSignalHelper;
import org.calsaza.idl.ProblemEntry;
import org.calsaza.idl.ProblemEntryHelper;
import org.calsaza.idl.SupplyNotFoundSignal;
import org.calsaza.idl.InvalidSupplySignal;
import org.calsaza.idl.SupplyArrayHelper;
import org.calsaza.idl.SupplyNotFoundSignalHelper;
import org.calsaza.idl.Timestamp;
import org.calsaza.util.CalendarDate;

/**
 * Stand-in server (not the real back end): the ServiceManager, over the services (utilities), subscriptions and supplies of the data file.
 * Supplies: findSupplies searches [supply]; checkIn records a check-in in [checkin] and adds its
 * quantity to the supply's stock. Subscription processing for a month records a
 * [subscription_charge] row for each subscription active in that month, replacing those of an
 * earlier run for the same month.
 */
final class ServiceServant extends Manager {

    ServiceServant(StandIn server) {
        super(server, "Service Manager", "IDL:org/calsaza/idl/Service/ServiceManager:1.0");
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        OutputStream out;
        switch (op) {
            case "findSupplies": {
                String field = in.read_string();
                String value = in.read_string();
                boolean activeOnly = in.read_boolean();
                List<ProblemEntry> found = new ArrayList<>();
                for (Map<String, String> s : server.store().table("supply")) {
                    if (s.containsKey(field) && matches(value, s.get(field))
                            && (!activeOnly || Boolean.parseBoolean(s.get("active")))) {
                        found.add(supply(s));
                    }
                }
                if (found.isEmpty()) {
                    out = reply.createExceptionReply();
                    SupplyNotFoundSignal signal = new SupplyNotFoundSignal();
                    SupplyNotFoundSignalHelper.write(out, signal);
                    return out;
                }
                out = reply.createReply();
                SupplyArrayHelper.write(out, found.toArray(new ProblemEntry[0]));
                return out;
            }
            case "checkIn": {
                Activity activity = ActivityHelper.read(in);
                String ticket = in.read_string();
                if (server.ticketUser(ticket) == null) {
                    out = reply.createExceptionReply();
                    InvalidTicketSignalHelper.write(out, new InvalidSignal());
                    return out;
                }
                Map<String, String> supply = server.store().find("supply", "name", activity.resourceId);
                if (supply == null) {
                    out = reply.createExceptionReply();
                    InvalidSupplySignalHelper.write(out,
                        new InvalidSupplySignal("Unknown supply " + activity.resourceId + "."));
                    return out;
                }
                synchronized (server.store()) {
                    Map<String, String> checkIn = new LinkedHashMap<>();
                    checkIn.put("id", "C" + server.nextId());
                    checkIn.put("supply", supply.get("name"));
                    checkIn.put("member", activity.agent);
                    checkIn.put("project", activity.project);
                    checkIn.put("account", activity.account);
                    checkIn.put("process", activity.process);
                    checkIn.put("quantity", Integer.toString((int) activity.quantity));
                    checkIn.put("date", new CalendarDate(activity.startTime).toString());
                    checkIn.put("creator", server.ticketUser(ticket));
                    server.store().table("checkin").add(checkIn);
                    supply.put("inStock", Integer.toString(
                        Integer.parseInt(supply.get("inStock")) + (int) activity.quantity));
                }
                out = reply.createReply();
                ProblemEntryHelper.write(out, supply(supply));
                return out;
            }
            case "processSubscriptions": {
                Timestamp start = TimestampHelper.read(in);
                String userLabel = in.read_string();
                String ticket = in.read_string();
                OutputStream refused = CostServant.check(server, reply, start, ticket);
                if (refused != null) {
                    return refused;
                }
                String month = CostServant.month(start);
                synchronized (server.store()) {
                    List<Map<String, String>> charges = server.store().table("subscription_charge");
                    charges.removeIf(c -> month.equals(c.get("month")));
                    for (Map<String, String> s : server.store().table("subscription")) {
                        String begin = s.get("bdate");
                        String end = s.get("edate");
                        if (!Boolean.parseBoolean(s.get("active"))
                                || (begin != null && begin.substring(0, 7).compareTo(month) > 0)
                                || (end != null && !end.isEmpty() && end.substring(0, 7).compareTo(month) < 0)) {
                            continue;
                        }
                        Map<String, String> charge = new LinkedHashMap<>();
                        charge.put("month", month);
                        charge.put("subscription", s.get("id"));
                        charge.put("utility", s.get("utility"));
                        charge.put("member", s.get("member"));
                        charge.put("project", s.get("project"));
                        charge.put("account", s.get("account"));
                        charge.put("amount", s.get("amount"));
                        charge.put("creator", userLabel);
                        charges.add(charge);
                    }
                }
                return reply.createReply();
            }
            case "findUtilities": {
                // The services whose field (a service panel property) matches.
                String field = in.read_string();
                String pattern = in.read_string();
                boolean activeOnly = in.read_boolean();
                java.util.List<org.calsaza.idl.Item> found = new java.util.ArrayList<>();
                for (java.util.Map<String, String> utility
                        : ResourceServant.matching(server.store(), "utility", field, pattern, activeOnly)) {
                    found.add(item(utility));
                }
                out = reply.createReply();
                org.calsaza.idl.ItemArrayHelper.write(out, found.toArray(new org.calsaza.idl.Item[0]));
                return out;
            }
            case "addUtility": {
                // Stores a new service and answers its id.
                org.calsaza.idl.Item utility = org.calsaza.idl.ItemHelper.read(in);
                String user = in.read_string();
                if (!activeMember(user)) {
                    return notAuthorized(reply, user + " may not add services.");
                }
                if (server.store().find("utility", "name", utility.name) != null) {
                    out = reply.createExceptionReply();
                    org.calsaza.idl.UtilityDuplicateSignalHelper.write(out,
                        new org.calsaza.idl.UtilityDuplicateSignal("Service " + utility.name + " exists."));
                    return out;
                }
                int number = server.store().table("utility").size() + 1;
                while (server.store().find("utility", "id", "U" + number) != null) {
                    number++;
                }
                java.util.Map<String, String> row = new java.util.LinkedHashMap<>();
                row.put("id", "U" + number);
                row.put("name", utility.name);
                row.put("area", utility.area);
                row.put("lab", utility.lab);
                row.put("description", utility.description);
                row.put("resourceType", utility.resourceType);
                row.put("active", Boolean.toString(utility.active));
                row.put("bdate", text(utility.bdate));
                row.put("edate", text(utility.edate));
                server.store().table("utility").add(row);
                out = reply.createReply();
                out.write_string(row.get("id"));
                return out;
            }
            case "findSubscriptions": {
                // The subscriptions whose member, project, account or utility is the value.
                String field = in.read_string();
                String value = in.read_string();
                boolean activeOnly = in.read_boolean();
                java.util.List<org.calsaza.idl.Record> found = new java.util.ArrayList<>();
                for (java.util.Map<String, String> s : server.store().rows("subscription")) {
                    if (value.equals(s.get(field)) && (!activeOnly || "true".equals(s.get("active")))) {
                        found.add(new org.calsaza.idl.Record(false, s.get("id"), s.get("agent"),
                            s.get("project"), s.get("account"), s.get("member"), s.get("utility"), s.get("area"),
                            s.get("lab"), s.get("process"), Double.parseDouble(s.get("amount")), s.get("target"),
                            s.get("approver"), s.get("revoker"), "true".equals(s.get("active")),
                            timestamp(s.get("bdate")), timestamp(s.get("edate")),
                            timestamp(s.get("bdate")), s.get("creator"), s.get("reference"), false));
                    }
                }
                out = reply.createReply();
                org.calsaza.idl.RecordArrayHelper.write(out, found.toArray(new org.calsaza.idl.Record[0]));
                return out;
            }
            default:
                return null;
        }
    }

    /** Whether text matches the pattern, in which "*" stands for any text. */
    private static boolean matches(String pattern, String text) {
        StringBuilder regex = new StringBuilder();
        for (String part : pattern.split("\\*", -1)) {
            regex.append(regex.length() > 0 ? ".*" : "").append(java.util.regex.Pattern.quote(part));
        }
        return text != null && text.matches(regex.toString());
    }

    /** The supply of a [supply] row. */
    private static ProblemEntry supply(Map<String, String> s) {
        return new ProblemEntry(false, s.get("id"), s.get("name"), s.get("area"), s.get("description"),
            s.get("barcode"), s.get("infoURL"), s.get("unit"), s.get("type"), s.get("hazard"),
            s.get("location"), s.get("lab"), Boolean.parseBoolean(s.get("recharge")),
            Integer.parseInt(s.get("inStock")), Integer.parseInt(s.get("warningLevel")),
            Integer.parseInt(s.get("reorderLevel")), Boolean.parseBoolean(s.get("active")),
            timestamp(s.get("bdate")), timestamp(s.get("edate")));
    }

    /** A service record of the data file as the IDL Item. */
    private static org.calsaza.idl.Item item(java.util.Map<String, String> utility) {
        return new org.calsaza.idl.Item(false, utility.get("id"), utility.get("name"), utility.get("area"),
            utility.get("lab"), utility.get("description"), utility.get("resourceType"),
            "true".equals(utility.get("active")), timestamp(utility.get("bdate")),
            timestamp(utility.get("edate")));
    }
}
