// Stand-in server (not the real back end, which cannot be had): see README, "Stand-ins".
package standin;

import java.util.Map;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Stand-in server (not the real back end): the ResourceManager, over the members, projects,
 * accounts, roles and event names of the data file, and their links: members to projects,
 * projects to accounts, and the roles members hold.
 */
final class ResourceServant extends Manager {

    ResourceServant(StandIn server) {
        super(server, "Resource Manager", "IDL:org/calsaza/idl/Resource/ResourceManager:1.0");
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        OutputStream out;
        switch (op) {
            case "findEventNamed": {
                String name = in.read_string();
                Map<String, String> event = server.store().find("event", "name", name);
                if (event == null) {
                    out = reply.createExceptionReply();
                    org.calsaza.idl.EventSearchException signal = new org.calsaza.idl.EventSearchException();
                    org.calsaza.idl.InvalidEventNameSignalHelper.write(out, signal);
                    return out;
                }
                out = reply.createReply();
                out.write_ulonglong(Long.parseLong(event.get("id")));
                return out;
            }
            case "getProjects": {
                // The active projects a member takes part in (for staff charges).
                String member = in.read_string();
                if (server.store().find("member", "id", member) == null) {
                    out = reply.createExceptionReply();
                    org.calsaza.idl.InvalidMemberSignal signal = new org.calsaza.idl.InvalidMemberSignal();
                    signal.reason = "Unknown member " + member + ".";
                    org.calsaza.idl.InvalidMemberSignalHelper.write(out, signal);
                    return out;
                }
                out = reply.createReply();
                org.calsaza.idl.StringSeqHelper.write(out, activeLinked("member_project", "member", member, "project"));
                return out;
            }
            case "getAccounts": {
                // The active accounts of a project (for staff charges).
                String projectName = in.read_string();
                if (server.store().find("project", "name", projectName) == null) {
                    out = reply.createExceptionReply();
                    org.calsaza.idl.InvalidProjectSignal signal = new org.calsaza.idl.InvalidProjectSignal();
                    signal.reason = "Unknown project " + projectName + ".";
                    org.calsaza.idl.InvalidProjectSignalHelper.write(out, signal);
                    return out;
                }
                out = reply.createReply();
                org.calsaza.idl.StringSeqHelper.write(out, activeLinked("project_account", "project", projectName,
                    "account"));
                return out;
            }
            case "findMemberNames": {
                // Members whose field (a member panel property; "name" is the login) matches.
                String field = in.read_string();
                String pattern = in.read_string();
                boolean activeOnly = in.read_boolean();
                return listings(reply, matching(server.store(), "member",
                    field.equalsIgnoreCase("name") ? "id" : field, pattern, activeOnly));
            }
            case "findProjectNames":
            case "findAccountNames": {
                String field = in.read_string();
                String pattern = in.read_string();
                boolean activeOnly = in.read_boolean();
                java.util.List<String> names = new java.util.ArrayList<>();
                for (Map<String, String> record : matching(server.store(),
                        op.equals("findProjectNames") ? "project" : "account", field, pattern, activeOnly)) {
                    names.add(record.get("name"));
                }
                out = reply.createReply();
                org.calsaza.idl.StringSeqHelper.write(out, names.toArray(new String[0]));
                return out;
            }
            case "findRoles": {
                String field = in.read_string();
                String pattern = in.read_string();
                boolean activeOnly = in.read_boolean();
                java.util.List<org.calsaza.idl.Charge> roles = new java.util.ArrayList<>();
                for (Map<String, String> role : matching(server.store(), "role", field, pattern, activeOnly)) {
                    roles.add(new org.calsaza.idl.Charge(false, role.get("name"), role.get("description"),
                        role.get("type"), "true".equals(role.get("active")), timestamp(role.get("bdate")),
                        timestamp(role.get("edate"))));
                }
                out = reply.createReply();
                org.calsaza.idl.ChargeSeqHelper.write(out, roles.toArray(new org.calsaza.idl.Charge[0]));
                return out;
            }
            case "getProject": {
                String name = in.read_string();
                Map<String, String> project = server.store().find("project", "name", name);
                if (project == null) {
                    out = reply.createExceptionReply();
                    org.calsaza.idl.InvalidProjectSignalHelper.write(out,
                        new org.calsaza.idl.InvalidProjectSignal("Unknown project " + name + "."));
                    return out;
                }
                out = reply.createReply();
                org.calsaza.idl.ProjectHelper.write(out, new org.calsaza.idl.Project(false, project.get("name"),
                    project.get("description"), project.get("nickname"), project.get("type"),
                    project.get("discipline"), project.get("pi"), project.get("account"),
                    "true".equals(project.get("active")), timestamp(project.get("bdate")),
                    timestamp(project.get("edate"))));
                return out;
            }
            case "getAccount": {
                String name = in.read_string();
                Map<String, String> account = server.store().find("account", "name", name);
                if (account == null) {
                    out = reply.createExceptionReply();
                    org.calsaza.idl.InvalidAccountSignalHelper.write(out,
                        new org.calsaza.idl.InvalidAccountSignal("Unknown account " + name + "."));
                    return out;
                }
                out = reply.createReply();
                org.calsaza.idl.AccountHelper.write(out, new org.calsaza.idl.Account(false, account.get("id"),
                    account.get("name"), account.get("email"), account.get("nickname"),
                    "true".equals(account.get("active")), new org.calsaza.idl.Timestamp(),
                    new org.calsaza.idl.Timestamp()));
                return out;
            }
            case "addMember": {
                // The member's login is the record's name, the project it joins its category.
                org.calsaza.idl.DetailedRecord member = org.calsaza.idl.DetailedRecordHelper.read(in);
                String user = in.read_string();
                if ((out = refuseUnknown(reply, user)) != null) {
                    return out;
                }
                if (server.store().find("member", "id", member.name) != null) {
                    out = reply.createExceptionReply();
                    org.calsaza.idl.MemberDuplicateSignalHelper.write(out,
                        new org.calsaza.idl.MemberDuplicateSignal("Member " + member.name + " exists."));
                    return out;
                }
                if (server.store().find("project", "name", member.category) == null) {
                    out = reply.createExceptionReply();
                    org.calsaza.idl.InvalidProjectSignalHelper.write(out,
                        new org.calsaza.idl.InvalidProjectSignal("Unknown project " + member.category + "."));
                    return out;
                }
                Map<String, String> row = new java.util.LinkedHashMap<>();
                row.put("id", member.name);
                row.put("password", "");
                row.put("firstName", "");
                row.put("lastName", "");
                row.put("email", member.email);
                row.put("phone", member.phone);
                row.put("nickname", "");
                row.put("active", Boolean.toString(!member.archived));
                server.store().table("member").add(row);
                server.store().table("member_project").add(link("member", member.name, "project",
                    member.category, user));
                return reply.createReply();
            }
            case "addProject": {
                org.calsaza.idl.Project project = org.calsaza.idl.ProjectHelper.read(in);
                String user = in.read_string();
                if ((out = refuseUnknown(reply, user)) != null) {
                    return out;
                }
                if (server.store().find("project", "name", project.name) != null) {
                    out = reply.createExceptionReply();
                    org.calsaza.idl.ProjectDuplicateSignal signal = new org.calsaza.idl.ProjectDuplicateSignal();
                    org.calsaza.idl.ProjectDuplicateSignalHelper.write(out, signal);
                    return out;
                }
                if (server.store().find("account", "name", project.account) == null) {
                    out = reply.createExceptionReply();
                    org.calsaza.idl.InvalidAccountSignalHelper.write(out,
                        new org.calsaza.idl.InvalidAccountSignal("Unknown account " + project.account + "."));
                    return out;
                }
                Map<String, String> row = new java.util.LinkedHashMap<>();
                row.put("id", "P" + (1000 + server.store().table("project").size()));
                row.put("name", project.name);
                row.put("description", project.description);
                row.put("nickname", project.nickname);
                row.put("type", project.type);
                row.put("discipline", project.discipline);
                row.put("pi", project.pi);
                row.put("account", project.account);
                row.put("active", Boolean.toString(project.active));
                row.put("bdate", text(project.bdate));
                row.put("edate", text(project.edate));
                server.store().table("project").add(row);
                server.store().table("project_account").add(link("project", project.name, "account",
                    project.account, user));
                return reply.createReply();
            }
            case "addAccount": {
                org.calsaza.idl.Account account = org.calsaza.idl.AccountHelper.read(in);
                String user = in.read_string();
                if ((out = refuseUnknown(reply, user)) != null) {
                    return out;
                }
                if (server.store().find("account", "name", account.name) != null) {
                    out = reply.createExceptionReply();
                    org.calsaza.idl.AccountDuplicateSignal signal = new org.calsaza.idl.AccountDuplicateSignal();
                    org.calsaza.idl.AccountDuplicateSignalHelper.write(out, signal);
                    return out;
                }
                Map<String, String> row = new java.util.LinkedHashMap<>();
                row.put("id", "A" + (1000 + server.store().table("account").size()));
                row.put("name", account.name);
                row.put("email", account.email);
                row.put("nickname", account.nickname);
                row.put("active", Boolean.toString(account.active));
                server.store().table("account").add(row);
                return reply.createReply();
            }
            case "addRole": {
                org.calsaza.idl.Charge role = org.calsaza.idl.ChargeHelper.read(in);
                String user = in.read_string();
                if ((out = refuseUnknown(reply, user)) != null) {
                    return out;
                }
                for (Map<String, String> known : matching(server.store(), "role", "name", role.name, false)) {
                    if (role.type.equals(known.get("type"))) {
                        out = reply.createExceptionReply();
                        org.calsaza.idl.RoleDuplicateSignal signal = new org.calsaza.idl.RoleDuplicateSignal();
                        org.calsaza.idl.RoleDuplicateSignalHelper.write(out, signal);
                        return out;
                    }
                }
                Map<String, String> row = new java.util.LinkedHashMap<>();
                row.put("name", role.name);
                row.put("type", role.type);
                row.put("description", role.description);
                row.put("active", Boolean.toString(role.active));
                row.put("bdate", text(role.bdate));
                row.put("edate", text(role.edate));
                server.store().table("role").add(row);
                return reply.createReply();
            }
            case "getProjectInfoForMember":
            case "getMemberInfoForProject":
            case "getAccountInfoForProject":
            case "getProjectInfoForAccount": {
                // The links of a member to its projects (subject member, object project), or of a
                // project to its accounts (subject project, object account), by either side.
                String name = in.read_string();
                boolean activeOnly = in.read_boolean();
                boolean members = op.equals("getProjectInfoForMember") || op.equals("getMemberInfoForProject");
                String side = op.equals("getProjectInfoForMember") ? "member"
                    : op.equals("getProjectInfoForAccount") ? "account" : "project";
                java.util.List<org.calsaza.idl.Relationship> found = new java.util.ArrayList<>();
                for (Map<String, String> link : server.store().rows(members ? "member_project" : "project_account")) {
                    if (name.equals(link.get(side)) && (!activeOnly || "true".equals(link.get("active")))) {
                        found.add(new org.calsaza.idl.Relationship(false,
                            link.get(members ? "member" : "project"), link.get(members ? "project" : "account"),
                            link.get("approver"), link.get("revoker"), "", "true".equals(link.get("active")),
                            timestamp(link.get("bdate")), timestamp(link.get("edate"))));
                    }
                }
                out = reply.createReply();
                org.calsaza.idl.RelationshipArrayHelper.write(out, found.toArray(new org.calsaza.idl.Relationship[0]));
                return out;
            }
            case "getPersonas": {
                // The roles members hold; "*" matches any project, account, member or role. A role
                // is named by its name or by type:name.
                String project = in.read_string();
                String account = in.read_string();
                String member = in.read_string();
                String role = in.read_string();
                boolean activeOnly = in.read_boolean();
                java.util.List<org.calsaza.idl.Persona> found = new java.util.ArrayList<>();
                for (Map<String, String> held : server.store().rows("member_role")) {
                    if (any(project, held.get("project")) && any(account, held.get("account"))
                            && any(member, held.get("member"))
                            && (any(role, held.get("role")) || role.equals(held.get("type") + ":" + held.get("role")))
                            && (!activeOnly || "true".equals(held.get("active")))) {
                        found.add(new org.calsaza.idl.Persona(false, held.get("type"), held.get("role"),
                            held.get("member"), held.get("target"), held.get("approver"), held.get("revoker"),
                            "true".equals(held.get("active")), timestamp(held.get("bdate")),
                            timestamp(held.get("edate"))));
                    }
                }
                out = reply.createReply();
                org.calsaza.idl.PersonaSeqHelper.write(out, found.toArray(new org.calsaza.idl.Persona[0]));
                return out;
            }
            // Equipment qualification: the member names, and the five qualification flags (user,
            // operator, instructor, maintainer, engineer) of a member for a machine.
            case "getAllMemberNames":
                return listings(reply, server.store().rows("member"));
            case "getEquipmentStatusForMember": {
                String member = in.read_string();
                String equipment = in.read_string();
                boolean[] flags = new boolean[QUALIFICATIONS.length];
                Map<String, String> row = qualification(member, equipment);
                for (int i = 0; row != null && i < flags.length; i++) {
                    flags[i] = "true".equals(row.get(QUALIFICATIONS[i]));
                }
                out = reply.createReply();
                org.calsaza.idl.BooleanSeqHelper.write(out, flags);
                return out;
            }
            case "setMemberQualification": {
                String member = in.read_string();
                String equipment = in.read_string();
                String[] flags = org.calsaza.idl.StringSeqHelper.read(in);
                String user = in.read_string();
                OutputStream refused = refuseUnknown(reply, user);
                if (refused != null) {
                    return refused;
                }
                if (server.store().find("member", "id", member) == null) {
                    out = reply.createExceptionReply();
                    org.calsaza.idl.InvalidMemberSignal signal = new org.calsaza.idl.InvalidMemberSignal();
                    signal.reason = "There is no member " + member + ".";
                    org.calsaza.idl.InvalidMemberSignalHelper.write(out, signal);
                    return out;
                }
                if (server.store().find("machine", "path", equipment) == null) {
                    out = reply.createExceptionReply();
                    org.calsaza.idl.InvalidRoleSignal signal = new org.calsaza.idl.InvalidRoleSignal();
                    signal.reason = "There is no machine " + equipment + ".";
                    org.calsaza.idl.InvalidRoleSignalHelper.write(out, signal);
                    return out;
                }
                synchronized (server.store()) {
                    Map<String, String> row = qualification(member, equipment);
                    if (row == null) {
                        row = new java.util.LinkedHashMap<>();
                        row.put("member", member);
                        row.put("equipment", equipment);
                        server.store().table("qualification").add(row);
                    }
                    for (int i = 0; i < QUALIFICATIONS.length; i++) {
                        row.put(QUALIFICATIONS[i], Boolean.toString(i < flags.length && Boolean.parseBoolean(flags[i])));
                    }
                }
                return reply.createReply();
            }
            default:
                return null;
        }
    }

    /** A NotAuthorizedSignal reply when the user is no active member, else null. */
    private OutputStream refuseUnknown(ResponseHandler reply, String user) {
        return activeMember(user) ? null : notAuthorized(reply, user + " may not change resources.");
    }

    /**
     * The names that name's active links of kind links (name in column) reach in the column
     * other, each the name of an active record of that kind.
     */
    private String[] activeLinked(String links, String column, String name, String other) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Map<String, String> link : server.store().table(links)) {
            Map<String, String> record = server.store().find(other, "name", link.get(other));
            if (name.equals(link.get(column)) && "true".equals(link.get("active"))
                    && record != null && "true".equals(record.get("active"))) {
                names.add(link.get(other));
            }
        }
        return names.toArray(new String[0]);
    }

    /** The reply listing these members. */
    private static OutputStream listings(ResponseHandler reply, java.util.List<Map<String, String>> members) {
        java.util.List<org.calsaza.idl.Listing> found = new java.util.ArrayList<>();
        for (Map<String, String> member : members) {
            found.add(new org.calsaza.idl.Listing(false, member.get("id"), member.get("lastName"),
                member.get("firstName"), "true".equals(member.get("active"))));
        }
        OutputStream out = reply.createReply();
        org.calsaza.idl.ListingArrayHelper.write(out, found.toArray(new org.calsaza.idl.Listing[0]));
        return out;
    }

    /** The qualification flags, in the order the client sends and reads them. */
    private static final String[] QUALIFICATIONS = { "user", "operator", "instructor", "maintainer", "engineer" };

    /** The qualification record of a member for a machine, or null. */
    private Map<String, String> qualification(String member, String equipment) {
        for (Map<String, String> row : server.store().rows("qualification")) {
            if (row.get("member").equals(member) && row.get("equipment").equals(equipment)) {
                return row;
            }
        }
        return null;
    }

    /**
     * The records of a kind whose column (named without regard to case) matches the pattern, where
     * "%" stands for any text and "_" for one character, without regard to case; with activeOnly,
     * the active ones only.
     */
    static java.util.List<Map<String, String>> matching(Store store, String kind, String column,
            String pattern, boolean activeOnly) {
        StringBuilder regex = new StringBuilder();
        for (String part : pattern.split("(?=[%_])|(?<=[%_])")) {
            regex.append(part.equals("%") ? ".*" : part.equals("_") ? "." : java.util.regex.Pattern.quote(part));
        }
        java.util.regex.Pattern like = java.util.regex.Pattern.compile(regex.toString(),
            java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.DOTALL);
        java.util.List<Map<String, String>> found = new java.util.ArrayList<>();
        for (Map<String, String> record : store.rows(kind)) {
            String value = null;
            for (Map.Entry<String, String> entry : record.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(column)) {
                    value = entry.getValue();
                }
            }
            if (value != null && like.matcher(value).matches()
                    && (!activeOnly || "true".equals(record.get("active")))) {
                found.add(record);
            }
        }
        return found;
    }

    /** Whether a "*" or exact argument matches the value. */
    static boolean any(String argument, String value) {
        return argument.equals("*") || argument.equals(value);
    }

    /** A new active link of the two records, made now by the user. */
    private static Map<String, String> link(String subjectColumn, String subject, String objectColumn,
            String object, String user) {
        Map<String, String> row = new java.util.LinkedHashMap<>();
        row.put(subjectColumn, subject);
        row.put(objectColumn, object);
        row.put("active", "true");
        row.put("approver", user);
        row.put("revoker", "");
        row.put("bdate", text(now()));
        row.put("edate", "");
        return row;
    }
}
