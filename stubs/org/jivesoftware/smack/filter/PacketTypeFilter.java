/*
 * Stand-in for Smack's PacketTypeFilter (replaces the XMPP library): accepts the packets of one
 * class, such as Message.
 */
package org.jivesoftware.smack.filter;

import org.jivesoftware.smack.packet.Packet;

public class PacketTypeFilter implements PacketFilter {

	private final Class<? extends Packet> type;

	public PacketTypeFilter(Class<? extends Packet> type) {
		this.type = type;
	}

	public boolean accept(Packet packet) {
		return type.isInstance(packet);
	}
}
