/*
 * Stand-in for Smack's Packet (replaces the XMPP library): what messages and presences share,
 * the sender and the addressee.
 */
package org.jivesoftware.smack.packet;

public abstract class Packet {

	private String from;
	private String to;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}
}
