/*
 * Delivers events pushed by the server to the AbstractClients that asked for them.
 * AbstractClient.registerEvent finds this servant through the root POA and calls register before
 * subscribing, so the listener map is filled before events can arrive. Single events and alarms go
 * to each listener of their id through onEvent. A batch is split by tag and each listener gets one
 * onUpdates call with its share.
 */
package org.calsaza.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.Any;

import org.calsaza.idl.Admin.ClientPOA;
import org.calsaza.idl.Event;
import org.calsaza.idl.Timestamp;

/**
 * The user's callback object: the servant behind org.calsaza.idl.Admin.Client. Each pushed event
 * goes to the AbstractClients that registered its id.
 */
public final class ClientCallback extends ClientPOA {

    /**
     * Guarded by this object's lock: register and listenersOf are synchronized, and the delivery
     * methods read it only through listenersOf.
     */
    private final Map<Long, List<AbstractClient>> listeners = new HashMap<Long, List<AbstractClient>>();

    synchronized void register(long eventId, AbstractClient listener) {
        List<AbstractClient> list = listeners.get(eventId);
        if (list == null) {
            list = new ArrayList<AbstractClient>();
            listeners.put(eventId, list);
        }
        // Registering the same listener twice for one id would otherwise deliver each event to it
        // twice.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    private synchronized List<AbstractClient> listenersOf(long eventId) {
        List<AbstractClient> list = listeners.get(eventId);
        // Hands out a copy, so callbacks run outside the lock and a register during delivery
        // cannot disturb the loop; an unknown id gives an empty list.
        return list == null ? new ArrayList<AbstractClient>() : new ArrayList<AbstractClient>(list);
    }

    public boolean isServer() {
        return false;
    }

    public boolean wantsUpdates() {
        return true;
    }

    public void postedEvent(Timestamp eventTime, long eventId, Any anything) {
        for (AbstractClient listener : listenersOf(eventId)) {
            listener.onEvent(eventTime, eventId, anything);
        }
    }

    public void postedMultipleEvents(Event[] events) {
        // Keeps listeners in first-seen order. Example: events tagged 1, 2, 1, with A on 1 and B
        // on 2, give A [e1, e3] and then B [e2].
        Map<AbstractClient, List<Event>> byListener = new LinkedHashMap<AbstractClient, List<Event>>();
        for (Event event : events) {
            for (AbstractClient listener : listenersOf(event.tag)) {
                if (!byListener.containsKey(listener)) {
                    byListener.put(listener, new ArrayList<Event>());
                }
                byListener.get(listener).add(event);
            }
        }
        for (Map.Entry<AbstractClient, List<Event>> entry : byListener.entrySet()) {
            entry.getKey().onUpdates(entry.getValue().toArray(new Event[0]));
        }
    }

    /**
     * An alarm reaches listeners exactly as an ordinary event with the alarm time.
     */
    public void postedAlarm(Timestamp alarmTime, long eventId, Any anything) {
        postedEvent(alarmTime, eventId, anything);
    }

    public void shutdown(String serverName) {
        System.err.println("The server " + serverName + " is shutting down.");
    }
}
