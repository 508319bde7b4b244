/*
 * Hashes a password and sends the result to the remote authentication manager on its own thread,
 * showing an error if either step fails.
 */
package org.calsaza.main;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.idl.Auth.AuthManager;
import org.calsaza.util.PasswordHasher;

final class PasswordUpdateThread extends Thread {
	
	private CoralFrame frame = null;
	private AuthManager authManager = null;
	private String userId = null;
	private PasswordHasher ph = null;
	private String password = null;
	
	
	public PasswordUpdateThread(CoralFrame frame,
			AuthManager authManager,
			String userId,
			PasswordHasher ph,
			String password) {
		this.frame = frame;
		this.authManager = authManager;
		this.userId = userId;
		this.ph = ph;
		this.password = password;
	}
	
	
	public final void run() {
		try {
			//Hash the password before sending it to the authentication manager.
			String hashedPassword = ph.hash(password);
			// The hashed string is sent as its UTF-8 bytes together with the user id.
			authManager.update(userId, hashedPassword.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}
		catch (Exception ex) {
			System.err.println("Unable to update remote password.");
			System.err.println(ex.toString());
			frame.showError("Authentication Manager is unable to update password.\nPlease contact lab staff.");
		}
	}
	
}
