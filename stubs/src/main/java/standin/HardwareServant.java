package standin;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Stand-in server (not the real back end): the HardwareManager, over the hardware sensors and their readings of the data file.
 */
final class HardwareServant extends Manager {

    HardwareServant(StandIn server) {
        super(server, "Hardware Manager", "IDL:org/calsaza/idl/Hardware/HardwareManager:1.0");
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        switch (op) {
            default:
                return null;
        }
    }
}
