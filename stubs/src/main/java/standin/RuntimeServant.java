// Stand-in server (not the real back end, which cannot be had): see README, "Stand-ins".
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.calsaza.idl.Lot;
import org.calsaza.idl.Timestamp;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Stand-in server (not the real back end): the RuntimeManager, over the run-time processes, lots and run data of the data file.
 * [process] holds each equipment's process documents; [run] the runs of a process and [run_value]
 * their values (run-level when wafer is empty, else of that wafer and wafer input set); query
 * writes each run as the run-data document, with the mean and standard deviation of each wafer's
 * group computed from the values of its measured input (the group's first key). Deployed lots are
 * stored in [lot].
 */
final class RuntimeServant extends Manager {

    RuntimeServant(StandIn server) {
        super(server, "Runtime Manager", "IDL:org/calsaza/idl/Runtime/RuntimeManager:1.0");
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        OutputStream out;
        switch (op) {
            case "getRuntimeId":
                out = reply.createReply();
                out.write_string(getName());
                return out;
            case "listResources":
            case "listDirectory": {
                // The ids, or the names in the same order, of the equipment's processes.
                String equipment = in.read_string();
                List<String> list = new ArrayList<>();
                for (Map<String, String> p : server.store().table("process")) {
                    if (p.get("equipment").equals(equipment)) {
                        list.add(p.get(op.equals("listResources") ? "id" : "name"));
                    }
                }
                out = reply.createReply();
                org.calsaza.idl.StringSeqHelper.write(out, list.toArray(new String[0]));
                return out;
            }
            case "getLocation": {
                Map<String, String> p = server.store().find("process", "id", in.read_string());
                out = reply.createReply();
                out.write_string(p == null ? "" : p.get("document"));
                return out;
            }
            case "deployPackage":
                return deploy(org.calsaza.idl.LotHelper.read(in), in.read_string(), in.read_string(), reply);
            case "query":
                return query(in.read_string(), in.read_string(), org.calsaza.idl.TimestampHelper.read(in),
                    org.calsaza.idl.TimestampHelper.read(in), reply);
            default:
                return null;
        }
    }

    /** Stores the lot for the equipment the target names, for a project of its creator. */
    private OutputStream deploy(Lot lot, String project, String target, ResponseHandler reply) {
        Store store = server.store();
        if (!activeMember(lot.creator)) {
            return notAuthorized(reply, "Unknown or inactive member " + lot.creator + ".");
        }
        if (!linked("member_project", "member", lot.creator, "project", project)) {
            OutputStream out = reply.createExceptionReply();
            org.calsaza.idl.InvalidProjectSignalHelper.write(out,
                new org.calsaza.idl.InvalidProjectSignal(lot.creator + " is not on project " + project + "."));
            return out;
        }
        if (lot.wafers < 1 || lot.name.trim().isEmpty()) {
            org.calsaza.idl.InvalidSignal signal = new org.calsaza.idl.InvalidSignal();
            signal.reason = "A lot needs a name and at least one wafer.";
            OutputStream out = reply.createExceptionReply();
            org.calsaza.idl.InvalidTicketSignalHelper.write(out, signal);
            return out;
        }
        Matcher m = Pattern.compile("<equipment>(.*?)</equipment>").matcher(target);
        String equipment = m.find() ? m.group(1) : "";
        String problem = store.find("machine", "path", equipment) == null ? "Unknown equipment " + equipment + "." : null;
        synchronized (store) {
            for (Map<String, String> l : store.table("lot")) {
                if (problem == null && l.get("equipment").equals(equipment) && l.get("name").equals(lot.name)) {
                    problem = "A lot named " + lot.name + " exists already.";
                }
            }
            if (problem != null) {
                OutputStream out = reply.createExceptionReply();
                org.calsaza.idl.DeploymentSignalHelper.write(out, new org.calsaza.idl.RuntimeSignal(problem));
                return out;
            }
            Map<String, String> record = new java.util.LinkedHashMap<>();
            record.put("id", "L" + (store.table("lot").size() + 1));
            record.put("name", lot.name);
            record.put("description", lot.description);
            record.put("creator", lot.creator);
            record.put("project", project);
            record.put("equipment", equipment);
            record.put("wafers", Integer.toString(lot.wafers));
            record.put("active", Boolean.toString(lot.active));
            record.put("created", text(now()));
            store.table("lot").add(record);
            OutputStream out = reply.createReply();
            out.write_string(record.get("id"));
            return out;
        }
    }

    /** The run-data documents of the equipment's process, of the runs created from start to end. */
    private OutputStream query(String equipment, String processId, Timestamp start, Timestamp end,
            ResponseHandler reply) {
        Store store = server.store();
        Map<String, String> process = store.find("process", "id", processId);
        String problem = null;
        if (process == null || !process.get("equipment").equals(equipment)) {
            problem = "No process " + processId + " is defined for " + equipment + ".";
        } else if (text(start).compareTo(text(end)) > 0) {
            problem = "The start date is after the end date.";
        }
        if (problem != null) {
            OutputStream out = reply.createExceptionReply();
            out.write_string(org.calsaza.idl.Runtime.ServerErrorExceptionHelper.getRepositoryId());
            out.write_string(problem);
            out.write_short((short) 1);
            return out;
        }
        List<Map<String, String>> runs = new ArrayList<>();
        for (Map<String, String> run : store.table("run")) {
            String created = run.get("created");
            if (run.get("process").equals(processId) && created.compareTo(text(start)) >= 0
                    && created.compareTo(text(end)) <= 0) {
                runs.add(run);
            }
        }
        runs.sort((a, b) -> a.get("created").compareTo(b.get("created")));
        List<String> documents = new ArrayList<>();
        for (Map<String, String> run : runs) {
            documents.add(document(run));
        }
        OutputStream out = reply.createReply();
        org.calsaza.idl.StringSeqHelper.write(out, documents.toArray(new String[0]));
        return out;
    }

    /** The run-data document of a run. */
    private String document(Map<String, String> run) {
        StringBuilder xml = new StringBuilder("<rmRunData agent=\"" + escape(run.get("agent"))
            + "\" created=\"" + escape(run.get("created")) + "\">");
        List<String> wafers = new ArrayList<>();
        List<Map<String, String>> values = new ArrayList<>();
        for (Map<String, String> v : server.store().table("run_value")) {
            if (v.get("run").equals(run.get("id"))) {
                values.add(v);
                if (v.get("wafer").isEmpty()) {
                    xml.append(element(v));
                } else if (!wafers.contains(v.get("wafer"))) {
                    wafers.add(v.get("wafer"));
                }
            }
        }
        for (String wafer : wafers) {
            xml.append("<waferDataSet waferId=\"").append(escape(wafer)).append("\">");
            List<String> groups = new ArrayList<>();
            for (Map<String, String> v : values) {
                if (v.get("wafer").equals(wafer) && !groups.contains(v.get("group"))) {
                    groups.add(v.get("group"));
                }
            }
            for (String group : groups) {
                StringBuilder elements = new StringBuilder();
                List<Double> numbers = new ArrayList<>();
                String measured = null;
                for (Map<String, String> v : values) {
                    if (v.get("wafer").equals(wafer) && v.get("group").equals(group)) {
                        elements.append(element(v));
                        measured = measured == null ? v.get("key") : measured;
                        try {
                            if (v.get("key").equals(measured)) {
                                numbers.add(Double.valueOf(v.get("stringValue")));
                            }
                        } catch (NumberFormatException e) {
                            // only numbers count toward the statistics
                        }
                    }
                }
                xml.append("<waferDataGroup id=\"").append(escape(group)).append("\"");
                if (!numbers.isEmpty()) {
                    double mean = numbers.stream().mapToDouble(Double::doubleValue).average().getAsDouble();
                    double squares = numbers.stream().mapToDouble(d -> (d - mean) * (d - mean)).sum();
                    double deviation = numbers.size() > 1 ? Math.sqrt(squares / (numbers.size() - 1)) : 0;
                    xml.append(" mean=\"").append(mean).append("\" standardDeviation=\"").append(deviation).append("\"");
                }
                xml.append(">").append(elements).append("</waferDataGroup>");
            }
            xml.append("</waferDataSet>");
        }
        return xml.append("</rmRunData>").toString();
    }

    private static String element(Map<String, String> v) {
        StringBuilder xml = new StringBuilder("<element key=\"" + escape(v.get("key")) + "\" fieldType=\""
            + escape(v.get("fieldType")) + "\"");
        for (String attribute : new String[] { "stringValue", "intValue", "booleanValue" }) {
            if (!v.get(attribute).isEmpty()) {
                xml.append(" ").append(attribute).append("=\"").append(escape(v.get(attribute))).append("\"");
            }
        }
        return xml.append("/>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
