/*
 * Stand-in for Smack's PacketListener (replaces the XMPP library): receives the incoming
 * messages of an XMPPConnection on its reader thread.
 */
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Packet;

public interface PacketListener {

	void processPacket(Packet packet);
}
