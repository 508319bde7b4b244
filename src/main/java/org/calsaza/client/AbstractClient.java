package org.calsaza.client;

import java.nio.charset.StandardCharsets;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import org.calsaza.idl.Admin.AdminManager;
import org.calsaza.idl.Admin.Client;
import org.calsaza.idl.Auth.AuthManager;
import org.calsaza.idl.Event;
import org.calsaza.idl.Resource.EventManager;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.idl.Timestamp;
import org.calsaza.util.PasswordHasher;

/**
 * A model that talks to one manager: it holds the session's managers, signs in with the user name
 * and password it is given, and hears the events whose ids it registers.
 */
public abstract class AbstractClient {

    protected Client client;
    protected ORB orb;
    protected AdminManager adminManager;
    protected AuthManager authManager;
    protected ResourceManager resourceManager;
    protected EventManager eventManager;
    protected String userName;
    protected String password;
    /** The service ticket of this client's sign-in; null when the sign-in was refused. */
    protected String token;

    public AbstractClient(Client client, ORB orb, AdminManager adminManager, AuthManager authManager,
                          ResourceManager resourceManager, EventManager eventManager,
                          String userName, String password) {
        this.client = client;
        this.orb = orb;
        this.adminManager = adminManager;
        this.authManager = authManager;
        this.resourceManager = resourceManager;
        this.eventManager = eventManager;
        this.userName = userName;
        this.password = password;
        try {
            this.token = authManager.authenticateByUserNamePassword(
                    String.valueOf(userName).getBytes(StandardCharsets.UTF_8),
                    new PasswordHasher().hash(String.valueOf(password)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            this.token = null;
        }
    }

    /**
     * Asks the EventManager for the events of this id and has the callback object hand them here.
     */
    protected void registerEvent(long eventId) {
        try {
            POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            ((ClientCallback) poa.reference_to_servant(client)).register(eventId, this);
            eventManager.subscribeTo(client, eventId, eventId);
        } catch (org.omg.CORBA.UserException e) {
            System.err.println("Cannot subscribe to event " + eventId + ": " + e);
        }
    }

    public boolean isConnected() {
        try {
            return !eventManager._non_existent();
        } catch (org.omg.CORBA.SystemException e) {
            return false;
        }
    }

    /** The name under which the AdminManager knows this client's manager. */
    public String getManagerName() {
        return "";
    }

    public void onEvent(Timestamp time, long eventId, Any data) {
    }

    public void onUpdates(Event[] events) {
    }
}
