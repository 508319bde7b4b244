package standin;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Stand-in server (not the real back end): the EquipmentManager, over the the equipment, its problems, shutdowns and comments of the data file.
 */
final class EquipmentServant extends Manager {

    EquipmentServant(StandIn server) {
        super(server, "Equipment Manager", "IDL:org/calsaza/idl/Equipment/EquipmentManager:1.0");
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        switch (op) {
            case "allMachines": {
                java.util.List<org.calsaza.idl.Machine2> machines = new java.util.ArrayList<>();
                for (java.util.Map<String, String> m : server.store().table("machine")) {
                    machines.add(new org.calsaza.idl.Machine2(false, m.get("path"), m.get("name"),
                        m.get("model"), m.get("serial"), m.get("type"), m.get("lab"), m.get("path"),
                        m.get("category"), m.get("facilityId"), m.get("clientCode"), m.get("staffId"),
                        Boolean.parseBoolean(m.get("active"))));
                }
                OutputStream out = reply.createReply();
                org.calsaza.idl.ElementSeqHelper.write(out, machines.toArray(new org.calsaza.idl.Machine2[0]));
                return out;
            }
            default:
                return null;
        }
    }
}
