/*
 * Stand-in for Smack's Roster (replaces the XMPP library): the logged-in user's contacts as the
 * server keeps them (entries named by user name), their presence, and the listeners told of
 * changes. The server sends the whole roster after login and after each change.
 */
package org.jivesoftware.smack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;

public class Roster {

	private final XMPPConnection connection;
	private final Map<String, RosterEntry> entries = new LinkedHashMap<String, RosterEntry>();
	private final Map<String, Presence> presences = new LinkedHashMap<String, Presence>();
	private final List<RosterListener> listeners = new CopyOnWriteArrayList<RosterListener>();

	Roster(XMPPConnection connection) {
		this.connection = connection;
	}

	public synchronized Collection<RosterEntry> getEntries() {
		return new ArrayList<RosterEntry>(entries.values());
	}

	public synchronized int getEntryCount() {
		return entries.size();
	}

	public void addRosterListener(RosterListener listener) {
		listeners.add(listener);
	}

	public void createEntry(String user, String name, String[] groups) throws XMPPException {
		connection.call("roster-add", StringUtils.parseBareAddress(user), name);
	}

	public void removeEntry(RosterEntry entry) throws XMPPException {
		connection.call("roster-remove", entry.getUser());
	}

	/** The presence of a bare or full JID; unavailable when unknown. */
	public synchronized Presence getPresence(String user) {
		String jid = StringUtils.parseBareAddress(user);
		Presence presence = presences.get(jid);
		if (presence == null) {
			presence = new Presence(Presence.Type.unavailable);
			presence.setFrom(jid);
		}
		return presence;
	}

	/** A roster frame: jid, name pairs from the second field on. */
	void update(String[] frame) {
		List<String> added = new ArrayList<String>();
		List<String> deleted;
		synchronized (this) {
			Map<String, RosterEntry> old = new LinkedHashMap<String, RosterEntry>(entries);
			entries.clear();
			for (int i = 1; i + 1 < frame.length; i += 2) {
				entries.put(frame[i], new RosterEntry(frame[i], frame[i + 1]));
				if (old.remove(frame[i]) == null)
					added.add(frame[i]);
			}
			deleted = new ArrayList<String>(old.keySet());
		}
		for (RosterListener listener : listeners) {
			if (!added.isEmpty())
				listener.entriesAdded(added);
			if (!deleted.isEmpty())
				listener.entriesDeleted(deleted);
		}
	}

	void presence(Presence presence) {
		synchronized (this) {
			presences.put(StringUtils.parseBareAddress(presence.getFrom()), presence);
		}
		for (RosterListener listener : listeners)
			listener.presenceChanged(presence);
	}
}
