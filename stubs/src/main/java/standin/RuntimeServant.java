package standin;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Stand-in server (not the real back end): the RuntimeManager, over the run-time processes, lots and run data of the data file.
 */
final class RuntimeServant extends Manager {

    RuntimeServant(StandIn server) {
        super(server, "Runtime Manager", "IDL:org/calsaza/idl/Runtime/RuntimeManager:1.0");
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        switch (op) {
            default:
                return null;
        }
    }
}
