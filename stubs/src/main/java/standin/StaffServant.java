package standin;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Stand-in server (not the real back end): the StaffManager, over the staff activity charges of the data file.
 */
final class StaffServant extends Manager {

    StaffServant(StandIn server) {
        super(server, "Staff Manager", "IDL:org/calsaza/idl/Staff/StaffManager:1.0");
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        switch (op) {
            default:
                return null;
        }
    }
}
