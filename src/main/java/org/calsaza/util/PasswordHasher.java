package org.calsaza.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes a password before it is sent to the authentication manager.
 */
public final class PasswordHasher {

	/**
	 * @return the SHA-256 digest of the password's UTF-8 bytes, as lower-case hex
	 */
	public final String hash(String password) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform provides SHA-256.
			throw new IllegalStateException(e);
		}
		byte[] bytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			hex.append(String.format("%02x", bytes[i] & 0xff));
		}
		return hex.toString();
	}
}
