// Stand-in server (not the real back end, which cannot be had): see README, "Stand-ins".
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.Any;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import org.calsaza.idl.Timestamp;

/**
 * Stand-in server (not the real back end): the EquipmentManager, over the equipment of the data
 * file, its problems, shutdowns and comments, and the machines now enabled. A cleared report is
 * marked resolved and the matching clear event goes to the subscribed clients.
 */
final class EquipmentServant extends Manager {

    EquipmentServant(StandIn server) {
        super(server, "Equipment Manager", "IDL:org/calsaza/idl/Equipment/EquipmentManager:1.0");
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        switch (op) {
            case "allMachines": {
                java.util.List<org.calsaza.idl.Machine> machines = new java.util.ArrayList<>();
                for (java.util.Map<String, String> m : server.store().table("machine")) {
                    machines.add(new org.calsaza.idl.Machine(false, m.get("path"), m.get("name"),
                        m.get("model"), m.get("serial"), m.get("type"), m.get("lab"), m.get("path"),
                        m.get("category"), m.get("facilityId"), m.get("clientCode"), m.get("staffId"),
                        Boolean.parseBoolean(m.get("active"))));
                }
                OutputStream out = reply.createReply();
                org.calsaza.idl.MachineSeqHelper.write(out, machines.toArray(new org.calsaza.idl.Machine[0]));
                return out;
            }
            case "getProblems": {
                List<Map<String, String>> found = reports("problem", in);
                org.calsaza.idl.Problem[] problems = new org.calsaza.idl.Problem[found.size()];
                for (int i = 0; i < problems.length; i++) {
                    problems[i] = problem(found.get(i));
                }
                OutputStream out = reply.createReply();
                org.calsaza.idl.ProblemSeqHelper.write(out, problems);
                return out;
            }
            case "getShutdowns": {
                List<Map<String, String>> found = reports("shutdown", in);
                org.calsaza.idl.Shutdown[] shutdowns = new org.calsaza.idl.Shutdown[found.size()];
                for (int i = 0; i < shutdowns.length; i++) {
                    shutdowns[i] = shutdown(found.get(i));
                }
                OutputStream out = reply.createReply();
                org.calsaza.idl.ShutdownSeqHelper.write(out, shutdowns);
                return out;
            }
            case "getComments": {
                List<Map<String, String>> found = reports("comment", in);
                org.calsaza.idl.Comment[] comments = new org.calsaza.idl.Comment[found.size()];
                for (int i = 0; i < comments.length; i++) {
                    comments[i] = comment(found.get(i));
                }
                OutputStream out = reply.createReply();
                org.calsaza.idl.CommentSeqHelper.write(out, comments);
                return out;
            }
            case "getCurrentEquipment": {
                List<org.calsaza.idl.Activity> enabled = new ArrayList<>();
                for (Map<String, String> row : server.store().rows("enabled_equipment")) {
                    enabled.add(use(row));
                }
                OutputStream out = reply.createReply();
                org.calsaza.idl.ActivitySeqHelper.write(out, enabled.toArray(new org.calsaza.idl.Activity[0]));
                return out;
            }
            case "findEquipmentActivity": {
                // The uses, past and current, of the low template's resource ("*" for any) that
                // began between the low and the high template's begin dates (null for no bound).
                org.calsaza.idl.Activity low = org.calsaza.idl.ActivityHelper.read(in);
                org.calsaza.idl.Activity high = org.calsaza.idl.ActivityHelper.read(in);
                List<Map<String, String>> uses = server.store().rows("equipment_history");
                uses.addAll(server.store().rows("enabled_equipment"));
                List<org.calsaza.idl.Activity> found = new ArrayList<>();
                for (Map<String, String> row : uses) {
                    long begins = new org.calsaza.util.CalendarDate(row.get("bdate")).getTimeInMillis();
                    if ((low.resourceId.equals("*") || low.resourceId.equals(row.get("item")))
                            && (low.startTime.isNull || begins >= new org.calsaza.util.CalendarDate(low.startTime).getTimeInMillis())
                            && (high.startTime.isNull || begins <= new org.calsaza.util.CalendarDate(high.startTime).getTimeInMillis())) {
                        found.add(use(row));
                    }
                }
                OutputStream out = reply.createReply();
                org.calsaza.idl.ActivitySeqHelper.write(out, found.toArray(new org.calsaza.idl.Activity[0]));
                return out;
            }
            case "enable": {
                org.calsaza.idl.Activity use = org.calsaza.idl.ActivityHelper.read(in);
                in.read_boolean();
                return enable(use, in.read_string(), reply);
            }
            case "clearProblem":
                return clear("problem", in, reply);
            case "clearShutdown":
                return clear("shutdown", in, reply);
            case "clearComment":
                return clear("comment", in, reply);
            default:
                return null;
        }
    }

    /**
     * The reports of a kind that the query names: machine item and lab ("*" or "" for any), the
     * earliest and latest time reported (a null Timestamp for no bound), and with active the open
     * ones only.
     */
    private List<Map<String, String>> reports(String kind, InputStream in) {
        String item = in.read_string();
        String lab = in.read_string();
        Timestamp earliest = org.calsaza.idl.TimestampHelper.read(in);
        Timestamp latest = org.calsaza.idl.TimestampHelper.read(in);
        boolean active = in.read_boolean();
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : server.store().rows(kind)) {
            long reported = new org.calsaza.util.CalendarDate(row.get("reported")).getTimeInMillis();
            if ((item.equals("*") || item.isEmpty() || item.equals(row.get("item")))
                    && (lab.equals("*") || lab.isEmpty() || lab.equals(row.get("lab")))
                    && (earliest.isNull || reported >= new org.calsaza.util.CalendarDate(earliest).getTimeInMillis())
                    && (latest.isNull || reported <= new org.calsaza.util.CalendarDate(latest).getTimeInMillis())
                    && !(active && "true".equals(row.get("completed")))) {
                found.add(row);
            }
        }
        return found;
    }

    /**
     * Clears a report: item, lab, report id, the member clearing it, the time, the message and the
     * client's name (not checked here). The report is marked resolved and the clear event is
     * posted.
     */
    private OutputStream clear(String kind, InputStream in, ResponseHandler reply) {
        String item = in.read_string();
        String lab = in.read_string();
        String id = in.read_string();
        String user = in.read_string();
        String time = in.read_string();
        String message = in.read_string();
        String ticket = in.read_string();
        if (!activeMember(user)) {
            return notAuthorized(reply, user + " may not clear reports.");
        }
        Map<String, String> report = null;
        String reason = null;
        synchronized (server.store()) {
            for (Map<String, String> row : server.store().table(kind)) {
                if (row.get("id").equals(id) && row.get("item").equals(item)) {
                    report = row;
                }
            }
            if (report == null) {
                reason = "There is no " + kind + " " + id + " of " + item + ".";
            } else if (message.trim().isEmpty()) {
                reason = "A message is needed to clear a report.";
            } else if ("true".equals(report.get("completed"))) {
                reason = "The " + kind + " " + id + " is cleared already.";
            } else {
                report.put("completed", "true");
                report.put("resolver", user);
                report.put("resolved", time);
                report.put("resMessage", message);
            }
        }
        if (reason != null) {
            OutputStream out = reply.createExceptionReply();
            if (kind.equals("problem")) {
                org.calsaza.idl.InvalidProblemSignalHelper.write(out, new org.calsaza.idl.InvalidProblemSignal(reason));
            } else if (kind.equals("shutdown")) {
                org.calsaza.idl.InvalidShutdownSignalHelper.write(out, new org.calsaza.idl.InvalidShutdownSignal(reason));
            } else {
                org.calsaza.idl.InvalidCommentSignal signal = new org.calsaza.idl.InvalidCommentSignal();
                org.calsaza.idl.InvalidCommentSignalHelper.write(out, signal);
            }
            return out;
        }
        Any data = server.orb().create_any();
        String event;
        if (kind.equals("problem")) {
            org.calsaza.idl.ProblemHelper.insert(data, problem(report));
            event = "EquipmentClearProblem";
        } else if (kind.equals("shutdown")) {
            org.calsaza.idl.ShutdownHelper.insert(data, shutdown(report));
            event = "EquipmentClearShutdown";
        } else {
            org.calsaza.idl.CommentHelper.insert(data, comment(report));
            event = "EquipmentClearComment";
        }
        server.post(Long.parseLong(server.store().find("event", "name", event).get("id")), data);
        return reply.createReply();
    }

    /**
     * Enables the machine of a use for its member (the creator), project and account, run by its
     * agent. The ticket must be a signed-in member's, the member active and on the project, the
     * project on the account, and the machine not enabled already. The use is stored and
     * EquipmentEnable is posted with it; the reply is its id.
     */
    private OutputStream enable(org.calsaza.idl.Activity use, String ticket, ResponseHandler reply) {
        OutputStream out;
        Map<String, String> row = new java.util.LinkedHashMap<>();
        synchronized (server.store()) {
            Map<String, String> current = server.store().find("enabled_equipment", "item", use.resourceId);
            if (server.ticketUser(ticket) == null) {
                out = reply.createExceptionReply();
                org.calsaza.idl.InvalidTicketSignalHelper.write(out, new org.calsaza.idl.InvalidSignal());
                return out;
            } else if (!activeMember(use.creator)) {
                org.calsaza.idl.InvalidMemberSignal signal = new org.calsaza.idl.InvalidMemberSignal();
                signal.reason = "Unknown or inactive member " + use.creator + ".";
                out = reply.createExceptionReply();
                org.calsaza.idl.InvalidMemberSignalHelper.write(out, signal);
                return out;
            } else if (!linked("member_project", "member", use.creator, "project", use.project)) {
                out = reply.createExceptionReply();
                org.calsaza.idl.InvalidProjectSignalHelper.write(out, new org.calsaza.idl.InvalidProjectSignal(
                    use.creator + " is not on project " + use.project + "."));
                return out;
            } else if (!linked("project_account", "project", use.project, "account", use.account)) {
                out = reply.createExceptionReply();
                org.calsaza.idl.InvalidAccountSignalHelper.write(out, new org.calsaza.idl.InvalidAccountSignal(
                    "Project " + use.project + " is not on account " + use.account + "."));
                return out;
            } else if (current != null) {
                out = reply.createExceptionReply();
                org.calsaza.idl.ResourceUnavailableSignalHelper.write(out, new org.calsaza.idl.ResourceUnavailableSignal(
                    use.resourceId + " is enabled already, by " + current.get("agent") + " since "
                    + current.get("bdate") + "."));
                return out;
            }
            row.put("id", "E" + server.nextId());
            row.put("item", use.resourceId);
            row.put("lab", use.lab);
            row.put("agent", use.agent);
            row.put("member", use.creator);
            row.put("project", use.project);
            row.put("account", use.account);
            row.put("process", use.process);
            row.put("bdate", text(use.startTime));
            server.store().table("enabled_equipment").add(row);
        }
        Any data = server.orb().create_any();
        org.calsaza.idl.ActivityHelper.insert(data, use(row));
        server.post(Long.parseLong(server.store().find("event", "name", "EquipmentEnable").get("id")), data);
        out = reply.createReply();
        org.calsaza.idl.LoidHelper.write(out, row.get("id"));
        return out;
    }

    /** A use of a machine: who ran it (agent) for whom (member), and from when to when. */
    private static org.calsaza.idl.Activity use(Map<String, String> row) {
        org.calsaza.idl.Activity activity = new org.calsaza.idl.Activity();
        activity.id = row.get("id");
        activity.resourceId = row.get("item");
        activity.lab = row.get("lab");
        activity.agent = row.get("agent");
        activity.creator = row.get("member");
        activity.project = row.get("project");
        activity.account = row.get("account");
        activity.process = row.getOrDefault("process", "");
        activity.type = "equipment";
        activity.startTime = timestamp(row.get("bdate"));
        activity.endTime = timestamp(row.get("edate"));
        activity.created = timestamp(row.get("bdate"));
        return activity;
    }

    private static org.calsaza.idl.Problem problem(Map<String, String> r) {
        return new org.calsaza.idl.Problem(false, r.get("item"), r.get("id"), r.get("lab"),
            r.get("definition"), "", r.get("defMessage"), r.get("resMessage"), "", "",
            timestamp(r.get("reported")), timestamp(r.get("resolved")), r.get("submitter"),
            r.get("resolver"), "true".equals(r.get("completed")), false);
    }

    private static org.calsaza.idl.Shutdown shutdown(Map<String, String> r) {
        return new org.calsaza.idl.Shutdown(false, r.get("item"), r.get("id"), r.get("lab"),
            r.get("definition"), "", r.get("defMessage"), r.get("resMessage"), "", "",
            timestamp(r.get("reported")), timestamp(r.get("resolved")), r.get("submitter"),
            r.get("resolver"), "true".equals(r.get("completed")), false);
    }

    private static org.calsaza.idl.Comment comment(Map<String, String> r) {
        return new org.calsaza.idl.Comment(false, r.get("item"), r.get("id"), r.get("lab"),
            r.get("definition"), "", r.get("defMessage"), r.get("resMessage"), "",
            timestamp(r.get("reported")), timestamp(r.get("resolved")), r.get("submitter"),
            r.get("resolver"), "true".equals(r.get("completed")), false);
    }
}
