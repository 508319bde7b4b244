// Stand-in server (not the real back end, which cannot be had): see README, "Stand-ins".
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Stand-in server (not the real back end, which cannot be had): a small in-memory server of the
 * managers the client calls, on loopback at the given port, with the AdminManager at
 * corbaloc::127.0.0.1:PORT/AdminManager. It starts from the plain data file stubs/standin-data.txt.
 * Start: java standin.StandIn PORT DATAFILE
 */
public final class StandIn {

    private final ORB orb;
    private final Store store;
    private final POA poa;
    private final Map<String, String> iors = new LinkedHashMap<>();
    private final Map<String, String> tickets = new LinkedHashMap<>();
    private final AtomicLong counter = new AtomicLong();
    final AdminServant admin;
    final EventServant events;

    private StandIn(int port, Store store) throws Exception {
        Properties props = new Properties();
        props.put("com.sun.CORBA.POA.ORBPersistentServerPort", Integer.toString(port));
        props.put("com.sun.CORBA.POA.ORBServerHost", "127.0.0.1");
        props.put("com.sun.CORBA.ORBServerHost", "127.0.0.1");
        this.orb = ORB.init(new String[0], props);
        this.store = store;
        this.poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        this.admin = new AdminServant(this);
        this.events = new EventServant(this);
        add(events);
        add(new AuthServant(this));
        add(new ResourceServant(this));
        add(new EquipmentServant(this));
        add(new ReservationServant(this));
        add(new ServiceServant(this));
        add(new StaffServant(this));
        add(new CostServant(this));
        add(new HardwareServant(this));
        add(new RuntimeServant(this));
        ((com.sun.corba.se.spi.orb.ORB) orb).register_initial_reference("AdminManager",
            poa.servant_to_reference(admin));
    }

    private void add(Manager manager) throws Exception {
        iors.put(manager.getName(), orb.object_to_string(poa.servant_to_reference(manager)));
    }

    /** Starts a stand-in on port from the data file, serving on a thread of its own. */
    public static StandIn start(int port, String dataFile) throws Exception {
        StandIn server = new StandIn(port, Store.load(dataFile));
        Thread thread = new Thread(server.orb::run, "standin-orb");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: java standin.StandIn PORT DATAFILE");
            System.exit(2);
        }
        StandIn server = new StandIn(Integer.parseInt(args[0]), Store.load(args[1]));
        System.out.println("Stand-in server ready at corbaloc::127.0.0.1:" + args[0] + "/AdminManager");
        server.orb.run();
    }

    public void stop() {
        orb.shutdown(false);
    }

    public ORB orb() {
        return orb;
    }

    public Store store() {
        return store;
    }

    /** The IOR of the manager registered under name, or null. */
    String ior(String name) {
        return iors.get(name);
    }

    /**
     * A fresh ticket for a signed-in member: a credentials document naming the member and the
     * member's active projects, as the client reads it.
     */
    synchronized String issueTicket(String userId) {
        StringBuilder ticket = new StringBuilder("<credentials><ticket>T" + counter.incrementAndGet()
            + "</ticket><user>" + userId + "</user>");
        for (Map<String, String> link : store.table("member_project")) {
            if (userId.equals(link.get("member")) && !"false".equals(link.get("active"))) {
                ticket.append("<project>").append(link.get("project")).append("</project>");
            }
        }
        String issued = ticket.append("</credentials>").toString();
        tickets.put(issued, userId);
        return issued;
    }

    /** The member a ticket was issued to, or null. */
    synchronized String ticketUser(String ticket) {
        return tickets.get(ticket);
    }

    /** The session keys of the clients now registered, each with its member. */
    public Map<String, String> sessions() {
        return admin.sessions();
    }

    /** Posts an event of this id to the clients subscribed to it. */
    public void post(long eventId, org.omg.CORBA.Any data) {
        events.post(eventId, data);
    }

    long nextId() {
        return counter.incrementAndGet();
    }
}
