package standin;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Stand-in server (not the real back end): the CostManager, over the cost recovery of the data file.
 */
final class CostServant extends Manager {

    CostServant(StandIn server) {
        super(server, "Cost Manager", "IDL:org/calsaza/idl/Cost/CostManager:1.0");
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        switch (op) {
            default:
                return null;
        }
    }
}
