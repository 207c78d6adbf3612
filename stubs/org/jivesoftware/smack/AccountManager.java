/*
 * Stand-in for Smack's AccountManager (replaces the XMPP library): in-band registration of a new
 * account and the password change of the logged-in one.
 */
package org.jivesoftware.smack;

public class AccountManager {

	private final XMPPConnection connection;

	public AccountManager(XMPPConnection connection) {
		this.connection = connection;
	}

	/** Fails with code 409 when the name is taken. */
	public void createAccount(String username, String password) throws XMPPException {
		connection.call("register", username, password);
	}

	public void changePassword(String newPassword) throws XMPPException {
		connection.call("passwd", newPassword);
	}
}
