/*
 * Stand-in for Smack's PacketFilter (replaces the XMPP library): selects the packets a listener
 * gets; a null filter lets every message through.
 */
package org.jivesoftware.smack.filter;

import org.jivesoftware.smack.packet.Packet;

public interface PacketFilter {

	boolean accept(Packet packet);
}
