/*
 * Stand-in game server: one client connection on the messaging port, with the name it logged in
 * as. It answers the frames of org.jivesoftware.smack.Wire: login, registration, password change,
 * roster and presence, relays private chat, and hands request messages to the handler of their
 * request type. Frames are handled one at a time under the server's lock.
 */
package standin;

import com.quanedor.command.FaultIds;
import com.quanedor.command.responses.ServiceFault;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Map;

import org.jivesoftware.smack.Wire;
import org.jivesoftware.smack.util.StringUtils;

public class Session implements Runnable {

	public final GameServer server;
	private final Socket socket;
	private DataOutputStream out;
	/** The logged-in user name, null before login. */
	public String user;
	boolean available;

	Session(GameServer server, Socket socket) {
		this.server = server;
		this.socket = socket;
	}

	public String jid() {
		return user + "@" + GameServer.HOST;
	}

	@Override
	public void run() {
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			while (true) {
				String[] frame = Wire.read(in);
				synchronized (server) {
					handle(frame);
				}
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			close();
			synchronized (server) {
				server.closed(this);
			}
		}
	}

	/** Drops the connection; its reader then ends the session (a test drops one so). */
	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	/** Writes a frame; a broken connection is left to its reader to close. */
	void write(String... frame) {
		try {
			Wire.write(out, frame);
		} catch (IOException e) {
			close();
		}
	}

	/** A message from the server to this user: Message.Type, act type (RPnnn) and body. */
	public void send(String type, String actType, String body) {
		write("msg", type, GameServer.HOST, jid(), body, null, "false", actType);
	}

	/** An RP1 ServiceFault (codes of FaultIds). */
	public void fault(String type, int code, String message) {
		send(type, "RP1", new ServiceFault(code, message).toJSON());
	}

	private void handle(String[] f) {
		String kind = f[0];
		if ("auth".equals(kind)) {
			User u = server.users.get(f[1]);
			if (u == null || !u.account.password.equals(f[2])) {
				write("error", "401", "not-authorized");
				return;
			}
			user = f[1];
			server.loggedIn(this);
			sendRoster(u);
			write("ok", jid() + "/Smack");
		} else if ("register".equals(kind)) {
			if (f[1] == null || f[1].isEmpty() || f[2] == null || f[2].isEmpty())
				write("error", "406", "not-acceptable");
			else if (server.users.containsKey(f[1]))
				write("error", "409", "conflict");
			else {
				server.users.put(f[1], new User(f[1], f[2]));
				write("ok");
			}
		} else if (user == null) {
			write("error", "401", "not-authorized");
		} else if ("passwd".equals(kind)) {
			server.users.get(user).account.password = f[1];
			write("ok");
		} else if ("roster-add".equals(kind)) {
			User friend = server.users.get(StringUtils.parseName(f[1]));
			if (friend == null) {
				write("error", "404", "item-not-found");
				return;
			}
			User u = server.users.get(user);
			u.roster.put(f[1], f[2]);
			sendRoster(u);
			Session other = server.online.get(friend.account.userName);
			if (other != null && other.available)
				write("presence", other.jid(), "available");
			write("ok");
		} else if ("roster-remove".equals(kind)) {
			User u = server.users.get(user);
			u.roster.remove(f[1]);
			sendRoster(u);
			write("ok");
		} else if ("presence".equals(kind)) {
			available = "available".equals(f[1]);
			server.presence(this);
		} else if ("msg".equals(kind)) {
			if (Boolean.parseBoolean(f[6]))
				request(f[1], f[5], f[4]);
			else if ("chat".equals(f[1]))
				server.chat(this, f[3], f[4]);
		}
	}

	private void sendRoster(User u) {
		String[] frame = new String[1 + 2 * u.roster.size()];
		frame[0] = "roster";
		int i = 1;
		for (Map.Entry<String, String> e : u.roster.entrySet()) {
			frame[i++] = e.getKey();
			frame[i++] = e.getValue();
		}
		write(frame);
	}

	void request(String type, String requestType, String body) {
		Handler handler = GameServer.HANDLERS.get(requestType);
		if (handler == null) {
			fault(type, FaultIds.FUNCTION_NOT_AVAILABLE, requestType);
			return;
		}
		try {
			handler.handle(this, type, body);
		} catch (Exception e) {
			e.printStackTrace();
			fault(type, FaultIds.UNKNOWN, String.valueOf(e));
		}
	}
}
