/*
 * Stand-in for Smack's XMPPConnection (replaces the XMPP library): a connection to the game
 * server over the socket factory of its configuration, speaking the frames of Wire instead of
 * XML. A reader thread hands each incoming message to the packet listeners (messages only),
 * keeps the roster and its presence, and passes the answers of login, registration, password
 * change and roster changes to the call waiting for them.
 */
package org.jivesoftware.smack;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.XMPPError;

public class XMPPConnection {

	private static final long REPLY_TIMEOUT = 5000;

	private final ConnectionConfiguration config;
	private final Roster roster = new Roster(this);
	private final Map<PacketListener, PacketFilter> listeners = new LinkedHashMap<PacketListener, PacketFilter>();
	private final BlockingQueue<String[]> replies = new LinkedBlockingQueue<String[]>();
	private final Object callLock = new Object();
	private Socket socket;
	private DataOutputStream out;
	private volatile boolean connected;
	private volatile boolean authenticated;
	private String user;

	public XMPPConnection(ConnectionConfiguration config) {
		this.config = config;
	}

	public void connect() throws XMPPException {
		DataInputStream in;
		try {
			socket = config.getSocketFactory().createSocket(config.getHost(), config.getPort());
			if (socket instanceof SSLSocket)
				((SSLSocket) socket).startHandshake();
			out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		} catch (IOException e) {
			disconnect();
			throw new XMPPException("Could not connect to " + config.getHost() + ":" + config.getPort(), e);
		}
		connected = true;
		Thread reader = new Thread("Smack reader " + config.getHost()) {
			@Override
			public void run() {
				read(in);
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isAuthenticated() {
		return authenticated;
	}

	/** The full JID (name@service/resource) once logged in. */
	public String getUser() {
		return user;
	}

	public Roster getRoster() {
		return roster;
	}

	/** Fails with code 401 on a wrong name or password. */
	public void login(String username, String password) throws XMPPException {
		user = call("auth", username, password)[1];
		authenticated = true;
	}

	public void sendPacket(Packet packet) {
		if (!connected)
			throw new IllegalStateException("Not connected to server.");
		try {
			if (packet instanceof Message) {
				Message m = (Message) packet;
				Wire.write(out, "msg", m.getType().name(), user, m.getTo(), m.getBody(), m.getRequestType(),
						String.valueOf(m.isRequest()), m.getActType());
			} else {
				Wire.write(out, "presence", ((Presence) packet).getType().name());
			}
		} catch (IOException e) {
			disconnect();
		}
	}

	/** The listener gets each incoming message that the filter (null: none) accepts. */
	public void addPacketListener(PacketListener listener, PacketFilter filter) {
		synchronized (listeners) {
			listeners.put(listener, filter);
		}
	}

	public void disconnect() {
		connected = false;
		authenticated = false;
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
		}
	}

	/** Sends a frame and waits for its ok (returned) or error (thrown). */
	String[] call(String... frame) throws XMPPException {
		synchronized (callLock) {
			if (!connected)
				throw new XMPPException("Not connected to server.");
			replies.clear();
			try {
				Wire.write(out, frame);
			} catch (IOException e) {
				disconnect();
				throw new XMPPException("Connection closed", e);
			}
			String[] reply = null;
			try {
				reply = replies.poll(REPLY_TIMEOUT, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			if (reply == null)
				throw new XMPPException("No response from the server.");
			if ("error".equals(reply[0]))
				throw new XMPPException(reply[2], new XMPPError(Integer.parseInt(reply[1])));
			return reply;
		}
	}

	private void read(DataInputStream in) {
		try {
			while (true) {
				String[] frame = Wire.read(in);
				if ("msg".equals(frame[0])) {
					deliver(toMessage(frame));
				} else if ("presence".equals(frame[0])) {
					Presence presence = new Presence(Presence.Type.valueOf(frame[2]));
					presence.setFrom(frame[1]);
					roster.presence(presence);
				} else if ("roster".equals(frame[0])) {
					roster.update(frame);
				} else {
					replies.add(frame);
				}
			}
		} catch (IOException e) {
			// the stream ended: the server or disconnect() closed it
		} finally {
			disconnect();
			replies.add(new String[] { "error", "503", "Connection closed" });
		}
	}

	private static Message toMessage(String[] frame) {
		Message message = new Message();
		try {
			message.setType(Message.Type.valueOf(frame[1]));
		} catch (IllegalArgumentException e) {
			message.setType(Message.Type.normal);
		}
		message.setFrom(frame[2]);
		message.setTo(frame[3]);
		message.setBody(frame[4]);
		message.setRequestType(frame[5]);
		message.setRequest(Boolean.parseBoolean(frame[6]));
		message.setActType(frame[7]);
		return message;
	}

	private void deliver(Message message) {
		Map<PacketListener, PacketFilter> current;
		synchronized (listeners) {
			current = new LinkedHashMap<PacketListener, PacketFilter>(listeners);
		}
		for (Map.Entry<PacketListener, PacketFilter> e : current.entrySet()) {
			if (e.getValue() != null && !e.getValue().accept(message))
				continue;
			try {
				e.getKey().processPacket(message);
			} catch (RuntimeException ex) {
				ex.printStackTrace();
			}
		}
	}
}
