/*
 * Stand-in for the XMPP stream of the Smack library: the frame format that XMPPConnection and the
 * stand-in game server (standin.GameServer) share. A frame is a short count, then per field a
 * presence flag and, when present, the field as modified UTF-8. The first field names the frame:
 *   client -> server: auth user password | register user password | passwd password |
 *                     roster-add jid name | roster-remove jid | presence type |
 *                     msg type from to body requestType request actType
 *   server -> client: ok [fullJid] | error code text | roster (jid name)* | presence fromJid type |
 *                     msg type from to body requestType request actType
 * Every auth, register, passwd, roster-add and roster-remove is answered by one ok or error.
 */
package org.jivesoftware.smack;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Wire {

	private Wire() {
	}

	public static void write(DataOutputStream out, String... fields) throws IOException {
		synchronized (out) {
			out.writeShort(fields.length);
			for (String field : fields) {
				out.writeBoolean(field != null);
				if (field != null)
					out.writeUTF(field);
			}
			out.flush();
		}
	}

	public static String[] read(DataInputStream in) throws IOException {
		String[] fields = new String[in.readUnsignedShort()];
		for (int i = 0; i < fields.length; i++)
			fields[i] = in.readBoolean() ? in.readUTF() : null;
		return fields;
	}
}
