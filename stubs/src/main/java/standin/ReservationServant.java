package standin;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Stand-in server (not the real back end): the ReservationManager, over the machine reservations of the data file.
 */
final class ReservationServant extends Manager {

    ReservationServant(StandIn server) {
        super(server, "Reservation Manager", "IDL:org/calsaza/idl/Reservation/ReservationManager:1.0");
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        switch (op) {
            default:
                return null;
        }
    }
}
