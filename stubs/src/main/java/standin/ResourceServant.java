package standin;

import java.util.Map;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Stand-in server (not the real back end): the ResourceManager, over the members, projects,
 * accounts, roles and event names of the data file.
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
            default:
                return null;
        }
    }
}
