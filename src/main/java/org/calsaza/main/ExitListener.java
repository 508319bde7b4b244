/*
 * Handles exit by deregistering the client with the admin manager, unsubscribing it from all
 * events unless it is a server client, and then interrupting the heartbeat thread. Each of the
 * three steps has its own try block, so a failure is logged and the later steps still run. Nothing
 * here ends the process itself.
 */
package org.calsaza.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.calsaza.idl.Admin.AdminManager;
import org.calsaza.idl.Admin.Client;
import org.calsaza.idl.Resource.EventManager;
import org.calsaza.util.HeartbeatThread;

public final class ExitListener implements ActionListener {
	
	
	/**
	 * Remote handle passed to both managers; its isServer flag decides whether event
	 * unsubscription happens.
	 */
	private Client client = null;
	private AdminManager adminManager = null;
	private EventManager eventManager = null;
	private HeartbeatThread heartbeat = null;
	private String userId = null;
	private String sessionKey = null;
	private String ticket = null;
	
	
	public ExitListener(Client client,
			AdminManager adminManager,
			EventManager eventManager,
			HeartbeatThread heartbeat,
			String userId,
			String sessionKey,
			String ticket) {
		this.client = client;
		this.adminManager = adminManager;
		this.eventManager = eventManager;
		this.heartbeat = heartbeat;
		this.userId = userId;
		this.sessionKey = sessionKey;
		this.ticket = ticket;		
	}
	
	
	public final void actionPerformed(ActionEvent e) {
		// Deregistration and unsubscription each have their own try block, so unsubscription runs
		// even if deregistration throws.
		try {
			//Deregister with the admin manager.
			adminManager.deregister(userId, client, sessionKey, ticket);
		}
		catch (Exception ex) {
			System.err.println("Unable to deregister/unsubscribe with managers.");
			System.err.println(ex);
		}
		try {
			//Unsubscribe from events unless this is a server client.
			if (!client.isServer()) {
				eventManager.unsubscribeAll(client);
			}
		}
		catch (Exception ex) {
			System.err.println("Unable to deregister/unsubscribe with managers.");
			System.err.println(ex);
		}
		
		System.out.println("Exiting normally.");
		
		
		try {
			//Stop sending the heartbeat signal.
			System.out.println("Stopping the heartbeat.");			
			// The thread is copied to a local and the field is cleared before the interrupt, so
			// the listener drops its own reference; how the heartbeat reacts to the interrupt is
			// up to HeartbeatThread.
			Thread theThread = heartbeat;
			heartbeat = null;
			theThread.interrupt();
		}
		catch (Exception ex) {
			System.err.println("Cannot exit Coral.");
			System.err.println(ex);
		}
	}
	
}
