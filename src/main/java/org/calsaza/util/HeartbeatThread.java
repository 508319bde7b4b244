package org.calsaza.util;

import org.calsaza.idl.Admin.AdminManager;
import org.omg.CORBA.SystemException;

/**
 * Tells the AdminManager once a period that the session is alive, until interrupted. A failed call
 * or a false answer is logged and the next period tries again.
 */
public final class HeartbeatThread extends Thread {

	private AdminManager adminManager;

	private String sessionKey;

	private long periodMillis;

	public HeartbeatThread(AdminManager adminManager, String sessionKey, long periodMillis) {
		super("Heartbeat");
		this.adminManager = adminManager;
		this.sessionKey = sessionKey;
		this.periodMillis = periodMillis;
		setDaemon(true);
	}

	@Override
	public final void run() {
		while (!isInterrupted()) {
			try {
				sleep(this.periodMillis);
			} catch (InterruptedException e) {
				return;
			}
			try {
				if (!this.adminManager.heartbeat(this.sessionKey)) {
					Log.error("The Admin Manager did not accept the heartbeat.");
				}
			} catch (SystemException e) {
				Log.error("Unable to send the heartbeat: " + e);
			}
		}
	}
}
