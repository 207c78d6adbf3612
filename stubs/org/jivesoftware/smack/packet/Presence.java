/*
 * Stand-in for Smack's Presence (replaces the XMPP library): a user's availability.
 */
package org.jivesoftware.smack.packet;

public class Presence extends Packet {

	public enum Type {
		available, unavailable
	}

	private final Type type;

	public Presence(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public boolean isAvailable() {
		return type == Type.available;
	}
}
