// Stand-in server (not the real back end, which cannot be had): see README, "Stand-ins".
package standin;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.Any;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import org.calsaza.idl.Admin.Agent;
import org.calsaza.idl.Admin.AgentRefHelper;

/**
 * Stand-in server (not the real back end): the EventManager. It keeps who subscribed to which
 * event ids and posts each event to them.
 */
final class EventServant extends Manager {

    private static final class Subscription {
        final Agent agent;
        final long first;
        final long last;
        /** Delivers this subscription's events in order, so that a slow agent holds up no other. */
        final java.util.concurrent.ExecutorService queue =
            java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "standin-post");
                t.setDaemon(true);
                return t;
            });

        Subscription(Agent agent, long first, long last) {
            this.agent = agent;
            this.first = first;
            this.last = last;
        }
    }

    private final List<Subscription> subscriptions = new ArrayList<>();

    EventServant(StandIn server) {
        super(server, "Event Manager", "IDL:org/calsaza/idl/Resource/EventManager:1.0");
    }

    /** Posts an event to every agent subscribed to its id; an agent that is gone is dropped. */
    void post(long eventId, Any data) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.first <= eventId && eventId <= s.last) {
                    targets.add(s);
                }
            }
        }
        org.calsaza.idl.Timestamp time = now();
        for (Subscription s : targets) {
            s.queue.execute(() -> {
                try {
                    s.agent.postedEvent(time, eventId, data);
                } catch (org.omg.CORBA.SystemException e) {
                    synchronized (this) {
                        subscriptions.remove(s);
                    }
                    s.queue.shutdown();
                }
            });
        }
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        switch (op) {
            case "subscribe_to": {
                Agent agent = AgentRefHelper.read(in);
                long first = in.read_ulonglong();
                long last = in.read_ulonglong();
                synchronized (this) {
                    subscriptions.add(new Subscription(agent, first, last));
                }
                return reply.createReply();
            }
            case "unsubscribeAll": {
                Agent agent = AgentRefHelper.read(in);
                synchronized (this) {
                    subscriptions.removeIf(s -> {
                        if (s.agent._is_equivalent(agent)) {
                            s.queue.shutdown();
                            return true;
                        }
                        return false;
                    });
                }
                return reply.createReply();
            }
            case "getCurrentTime": {
                OutputStream out = reply.createReply();
                org.calsaza.idl.TimestampHelper.write(out, now());
                return out;
            }
            default:
                return null;
        }
    }
}
