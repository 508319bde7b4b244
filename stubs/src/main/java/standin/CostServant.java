// Stand-in server (not the real back end, which cannot be had): see README, "Stand-ins".
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import org.calsaza.idl.TimestampHelper;
import org.calsaza.idl.InvalidDateSignal;
import org.calsaza.idl.InvalidDateSignalHelper;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.InvalidTicketSignalHelper;
import org.calsaza.idl.Timestamp;
import org.calsaza.util.CalendarDate;

/**
 * Stand-in server (not the real back end): the CostManager. Cost recovery for a month sums, per
 * project and account, the hours of the stored staff activities ([staff_activity]) and
 * reservations ([reservation], lab time charges among them) that start in that month, and records
 * them as the month's [charge] rows, replacing those of an earlier run for the same month. Records
 * that name no project are not charged.
 */
final class CostServant extends Manager {

    CostServant(StandIn server) {
        super(server, "Cost Manager", "IDL:org/calsaza/idl/Cost/CostManager:1.0");
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        switch (op) {
            case "runCostRecovery": {
                Timestamp start = TimestampHelper.read(in);
                String userLabel = in.read_string();
                String ticket = in.read_string();
                OutputStream refused = check(server, reply, start, ticket);
                if (refused != null) {
                    return refused;
                }
                String month = month(start);
                Map<String, double[]> sums = new LinkedHashMap<>();
                for (String kind : new String[] { "staff_activity", "reservation" }) {
                    for (Map<String, String> a : server.store().table(kind)) {
                        String begin = a.get("startTime");
                        String project = a.get("project");
                        if (begin == null || !begin.startsWith(month) || project == null
                                || project.isEmpty()) {
                            continue;
                        }
                        double[] sum = sums.computeIfAbsent(project + "|" + a.get("account"),
                            k -> new double[2]);
                        sum[0] += hours(a);
                        sum[1]++;
                    }
                }
                synchronized (server.store()) {
                    List<Map<String, String>> charges = server.store().table("charge");
                    charges.removeIf(c -> month.equals(c.get("month")));
                    for (Map.Entry<String, double[]> e : sums.entrySet()) {
                        Map<String, String> charge = new LinkedHashMap<>();
                        charge.put("month", month);
                        charge.put("project", e.getKey().substring(0, e.getKey().indexOf('|')));
                        charge.put("account", e.getKey().substring(e.getKey().indexOf('|') + 1));
                        charge.put("hours", Double.toString(e.getValue()[0]));
                        charge.put("items", Integer.toString((int) e.getValue()[1]));
                        charge.put("creator", userLabel);
                        charges.add(charge);
                    }
                }
                System.out.println("cost recovery " + month + ": " + sums.size() + " charge(s)");
                return reply.createReply();
            }
            default:
                return null;
        }
    }

    /** The hours of an activity: its quantity where set, else the time from start to end. */
    private static double hours(Map<String, String> a) {
        String quantity = a.get("quantity");
        if (quantity != null && !quantity.isEmpty() && Double.parseDouble(quantity) > 0) {
            return Double.parseDouble(quantity);
        }
        String end = a.get("endTime");
        if (end == null || end.isEmpty()) {
            return 0;
        }
        return new CalendarDate(end).millisSince(new CalendarDate(a.get("startTime"))) / 3600000.0;
    }

    /** "yyyy-MM" of the first of a month; null for any other time or a month not begun yet. */
    static String month(Timestamp t) {
        if (t.isNull || t.month < 1 || t.month > 12 || t.day != 1 || t.hour != 0 || t.minute != 0
                || t.second != 0) {
            return null;
        }
        String month = String.format("%04d-%02d", t.year, t.month);
        return month.compareTo(new CalendarDate().format("yyyy-MM")) > 0 ? null : month;
    }

    /** The refusal of a run for this month and ticket, or null when both are good. */
    static OutputStream check(StandIn server, ResponseHandler reply, Timestamp start, String ticket) {
        OutputStream out;
        if (server.ticketUser(ticket) == null) {
            out = reply.createExceptionReply();
            InvalidTicketSignalHelper.write(out, new InvalidSignal());
            return out;
        }
        if (month(start) == null) {
            out = reply.createExceptionReply();
            InvalidDateSignalHelper.write(out, new InvalidDateSignal(start));
            return out;
        }
        return null;
    }
}
