package org.calsaza.util;

/**
 * What the user entered to clear a problem, shutdown or comment report.
 */
public final class ClearRequest {

	private String message;

	private String userId;

	private String time;

	public ClearRequest(String message, String userId, String time) {
		this.message = message;
		this.userId = userId;
		this.time = time;
	}

	public final String getMessage() {
		return this.message;
	}

	public final String getUserId() {
		return this.userId;
	}

	public final String getTime() {
		return this.time;
	}
}
