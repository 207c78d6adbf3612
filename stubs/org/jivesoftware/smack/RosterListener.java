/*
 * Stand-in for Smack's RosterListener (replaces the XMPP library): roster changes and contact
 * presence, called on the connection's reader thread.
 */
package org.jivesoftware.smack;

import java.util.Collection;

import org.jivesoftware.smack.packet.Presence;

public interface RosterListener {

	void entriesAdded(Collection<String> addresses);

	void entriesUpdated(Collection<String> addresses);

	void entriesDeleted(Collection<String> addresses);

	void presenceChanged(Presence presence);
}
