package org.calsaza.util;

/**
 * The signed-in user's session, as shown in the profile dialog.
 */
public final class Session {

	private String userId;

	private String userName;

	private String host;

	public Session(String userId, String userName, String host) {
		this.userId = userId;
		this.userName = userName;
		this.host = host;
	}

	public final String getUserId() {
		return this.userId;
	}

	public final String getUserName() {
		return this.userName;
	}

	public final String getHost() {
		return this.host;
	}
}
