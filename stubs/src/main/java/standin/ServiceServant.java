package standin;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Stand-in server (not the real back end): the ServiceManager, over the services (utilities), subscriptions and supplies of the data file.
 */
final class ServiceServant extends Manager {

    ServiceServant(StandIn server) {
        super(server, "Service Manager", "IDL:org/calsaza/idl/Service/ServiceManager:1.0");
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        switch (op) {
            default:
                return null;
        }
    }
}
