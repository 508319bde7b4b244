// Stand-in server (not the real back end, which cannot be had): see README, "Stand-ins".
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import org.calsaza.idl.Admin.ClientHelper;

/**
 * Stand-in server (not the real back end): the AdminManager. It hands out the other managers by
 * name and keeps the sessions of the registered clients.
 */
final class AdminServant extends Manager {

    private final Map<String, String> sessions = new LinkedHashMap<>();

    AdminServant(StandIn server) {
        super(server, "Admin Manager", "IDL:org/calsaza/idl/Admin/AdminManager:1.0");
    }

    synchronized Map<String, String> sessions() {
        return new LinkedHashMap<>(sessions);
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        OutputStream out;
        switch (op) {
            case "getManagerIor": {
                String ior = server.ior(in.read_string());
                if (ior == null) {
                    out = reply.createExceptionReply();
                    org.calsaza.idl.TertiarySignalHelper.write(out, new org.calsaza.idl.TertiarySignal());
                    return out;
                }
                out = reply.createReply();
                out.write_string(ior);
                return out;
            }
            case "register": {
                String userId = in.read_string();
                ClientHelper.read(in);
                String ticket = in.read_string();
                if (!userId.equals(server.ticketUser(ticket))) {
                    out = reply.createExceptionReply();
                    org.calsaza.idl.InvalidTicketSignalHelper.write(out, new org.calsaza.idl.InvalidSignal());
                    return out;
                }
                String key = "S" + server.nextId();
                synchronized (this) {
                    sessions.put(key, userId);
                }
                System.out.println("registered " + userId + " as session " + key);
                out = reply.createReply();
                out.write_string(key);
                return out;
            }
            case "deregister": {
                String userId = in.read_string();
                ClientHelper.read(in);
                String key = in.read_string();
                in.read_string();
                synchronized (this) {
                    if (userId.equals(sessions.get(key))) {
                        sessions.remove(key);
                        System.out.println("deregistered " + userId + " (session " + key + ")");
                    }
                }
                return reply.createReply();
            }
            case "heartbeat": {
                String key = in.read_string();
                out = reply.createReply();
                synchronized (this) {
                    out.write_boolean(sessions.containsKey(key));
                }
                return out;
            }
            default:
                return null;
        }
    }
}
