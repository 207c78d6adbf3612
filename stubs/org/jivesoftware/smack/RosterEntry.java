/*
 * Stand-in for Smack's RosterEntry (replaces the XMPP library): one contact, its bare JID and
 * the name it was added with.
 */
package org.jivesoftware.smack;

public class RosterEntry {

	private final String user;
	private final String name;

	RosterEntry(String user, String name) {
		this.user = user;
		this.name = name;
	}

	public String getUser() {
		return user;
	}

	public String getName() {
		return name;
	}
}
