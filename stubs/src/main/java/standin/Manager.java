// Stand-in server (not the real back end, which cannot be had): see README, "Stand-ins".
package standin;

import java.util.Map;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.NotAuthorizedSignalHelper;
import org.calsaza.idl.Timestamp;
import org.calsaza.util.CalendarDate;

/**
 * Stand-in server (not the real back end): the base of every stand-in manager servant. It answers
 * the operations all managers share (the Agent pushes, owner and name) and hands the rest to the
 * manager's own call().
 */
public abstract class Manager extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler {

    protected final StandIn server;
    private final String name;
    private final String[] ids;
    private org.omg.CORBA.Any owner;

    protected Manager(StandIn server, String name, String repositoryId) {
        this.server = server;
        this.name = name;
        this.ids = new String[] { repositoryId, "IDL:org/calsaza/idl/Admin/Server:1.0",
            "IDL:org/calsaza/idl/Admin/Agent:1.0" };
    }

    public final String getName() {
        return name;
    }

    /** Answers one operation of this manager; null when it has no such operation. */
    protected abstract OutputStream call(String op, InputStream in, ResponseHandler reply);

    public final OutputStream _invoke(String op, InputStream in, ResponseHandler reply) {
        OutputStream out;
        switch (op) {
            case "postedEvent":
            case "postedAlarm":
                org.calsaza.idl.TimestampHelper.read(in);
                in.read_ulonglong();
                in.read_any();
                return reply.createReply();
            case "postedMultipleEvents":
                org.calsaza.idl.EventSeqHelper.read(in);
                return reply.createReply();
            case "shutdown":
                in.read_string();
                return reply.createReply();
            case "_get_name":
                out = reply.createReply();
                out.write_string(name);
                return out;
            case "isNamed":
                out = reply.createReply();
                out.write_boolean(name.equals(in.read_string()));
                return out;
            case "_get_owner":
                out = reply.createReply();
                out.write_any(owner != null ? owner : server.orb().create_any());
                return out;
            case "_set_owner":
                owner = in.read_any();
                return reply.createReply();
            default:
                out = call(op, in, reply);
                if (out == null) {
                    throw new org.omg.CORBA.BAD_OPERATION(name + " has no operation " + op);
                }
                return out;
        }
    }

    public final String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return ids.clone();
    }

    /** The current time as the IDL Timestamp. */
    protected static Timestamp now() {
        return new CalendarDate().toTimestamp();
    }

    /** The data file's date text, "yyyy-MM-dd HH:mm:ss" or empty for none, as a Timestamp. */
    static Timestamp timestamp(String text) {
        if (text == null || text.isEmpty()) {
            return new Timestamp();
        }
        return new CalendarDate(text).toTimestamp();
    }

    /** A Timestamp as the data file's date text. */
    static String text(Timestamp time) {
        return time.isNull ? "" : new CalendarDate(time).format();
    }

    /** A Timestamp in milliseconds, as the calendar counts them. */
    static long millis(Timestamp time) {
        return new CalendarDate(time).getTimeInMillis();
    }

    /** Whether the user is an active member of the data file. */
    protected boolean activeMember(String user) {
        Map<String, String> member = server.store().find("member", "id", user);
        return member != null && "true".equals(member.get("active"));
    }

    /** Whether an active link of this kind joins name (in column) and other (in otherColumn). */
    protected boolean linked(String links, String column, String name, String otherColumn, String other) {
        for (Map<String, String> link : server.store().rows(links)) {
            if (name.equals(link.get(column)) && other.equals(link.get(otherColumn))
                    && "true".equals(link.get("active"))) {
                return true;
            }
        }
        return false;
    }

    /** A NotAuthorizedSignal reply giving the reason. */
    protected static OutputStream notAuthorized(ResponseHandler reply, String reason) {
        NotAuthorizedSignal signal = new NotAuthorizedSignal();
        signal.reason = reason;
        OutputStream out = reply.createExceptionReply();
        NotAuthorizedSignalHelper.write(out, signal);
        return out;
    }
}
