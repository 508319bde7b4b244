package org.calsaza.client;

import org.omg.CORBA.Any;

import org.calsaza.idl.Timestamp;

/**
 * A view told of an update that its client model has heard or made.
 */
public interface ClientUpdateGUIListener {

    void clientUpdated(Timestamp time, long eventId, Any data);
}
