/*
 * Stand-in game server (replaces the product's server for tests and the start), on loopback only:
 * the messaging port 5223 with TLS (key in KEYSTORE) speaking the frames of
 * org.jivesoftware.smack.Wire, and one HTTP port (HttpEndpoints) that the app's fixed URLs reach
 * through the JVM's http.proxyHost/http.proxyPort. Accounts and their game data live in memory.
 * Request messages go to the Handler registered for their request type in HANDLERS; each game
 * adds its handlers there. Start in-process with start() (returns the ports) and stop(), or on its
 * own with main (android-all on the class path).
 */
package standin;

import com.quanedor.command.FaultIds;
import com.quanedor.data.Message;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.jivesoftware.smack.util.StringUtils;

public class GameServer {

	/** The loopback host name the config reply gives as messaging host and JID domain. */
	public static final String HOST = "localhost";
	public static final int XMPP_PORT = 5223;
	/** Self-signed key of HOST (PKCS12); also the client's trust store. */
	public static final String KEYSTORE = "src/test/resources/standin.p12";
	public static final String KEYSTORE_PASSWORD = "standin";
	public static final String VERSION = "1.2.9";
	public static final String PARTNER = "XU8x98";
	public static final String HOTLINE = "19006789";
	public static final String HELP_PAGE = "http://gameportal.example/help.html";
	public static final long START_BALANCE = 100000;

	/** Request type (RQnnn) to its handler. */
	public static final Map<String, Handler> HANDLERS = new HashMap<String, Handler>();
	static {
		CommonRequests.register(HANDLERS);
		LobbyRequests.register(HANDLERS);
		StoreRequests.register(HANDLERS);
		PlayerRequests.register(HANDLERS);
		SocialRequests.register(HANDLERS);
		TableRequests.register(HANDLERS);
		TlmnRound.register(HANDLERS);
		StandInPlayer.MOVES.put("TLMN", TlmnRound::standIn);
		ThreeCardRound.register(HANDLERS);
		StandInPlayer.MOVES.put("CAO", ThreeCardRound::standIn);
		StandInPlayer.MOVES.put("BACAY", ThreeCardRound::standIn);
		PhomRound.register(HANDLERS);
		StandInPlayer.MOVES.put("PHOM", PhomRound::standIn);
	}

	/** The event text of RP44; empty for none. */
	public static String event = "Nhân đôi xu cuối tuần này";

	private static GameServer running;

	public final Map<String, User> users = new HashMap<String, User>();
	/** Logged-in sessions by user name. */
	public final Map<String, Session> online = new HashMap<String, Session>();
	/** Rooms and tables of the four games; made after users, since it adds its seated players. */
	public final Lobby lobby = new Lobby(this);
	private long nextMessageId = 1;
	private final ServerSocket xmpp;
	private final HttpServer http;

	/**
	 * System property holding the HTTP port of the server that runs in this JVM, seen by every
	 * class loader (Robolectric loads this class again in its sandbox).
	 */
	private static final String RUNNING_PORT = "standin.httpPort";

	/** Starts the server unless it runs in this JVM; returns { messaging port, HTTP port }. */
	public static synchronized int[] start() throws Exception {
		if (running == null && System.getProperty(RUNNING_PORT) == null) {
			running = new GameServer();
			System.setProperty(RUNNING_PORT, String.valueOf(running.http.getAddress().getPort()));
		}
		return new int[] { XMPP_PORT, Integer.parseInt(System.getProperty(RUNNING_PORT)) };
	}

	/** The running server or null; tests set through it what no request sets yet (a record's numbers). */
	public static synchronized GameServer running() {
		return running;
	}

	/** Stops the server started through this class; its accounts are gone. */
	public static synchronized void stop() {
		if (running != null) {
			running.close();
			running = null;
			System.clearProperty(RUNNING_PORT);
		}
	}

	/** Sets this JVM up as a client: trust KEYSTORE, reach the app's URLs through the HTTP port. */
	public static void configureClient(int httpPort) {
		System.setProperty("javax.net.ssl.trustStore", new File(KEYSTORE).getAbsolutePath());
		System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
		System.setProperty("http.proxyHost", HOST);
		System.setProperty("http.proxyPort", String.valueOf(httpPort));
	}

	public static void main(String[] args) throws Exception {
		int[] ports = start();
		System.out.println("Stand-in game server on " + HOST + ": messaging port " + ports[0] + " (TLS), HTTP port "
				+ ports[1] + " (use as http.proxyPort)");
		Thread.currentThread().join();
	}

	private GameServer() throws Exception {
		char[] password = KEYSTORE_PASSWORD.toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		xmpp = ssl.getServerSocketFactory().createServerSocket();
		xmpp.setReuseAddress(true);
		xmpp.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), XMPP_PORT));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		HttpEndpoints.register(this, http);
		http.start();
		Thread acceptor = new Thread("standin accept") {
			@Override
			public void run() {
				accept();
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
	}

	private void accept() {
		while (!xmpp.isClosed()) {
			try {
				Socket socket = xmpp.accept();
				Thread thread = new Thread(new Session(this, socket), "standin session");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private synchronized void close() {
		try {
			xmpp.close();
		} catch (IOException e) {
		}
		http.stop(0);
		for (Session session : new ArrayList<Session>(online.values()))
			session.close();
	}

	/** An older session of the same user is told (fault 9) and closed. */
	void loggedIn(Session session) {
		Session old = online.put(session.user, session);
		if (old != null && old != session) {
			old.fault("com", FaultIds.LOGIN_SESSION_CLOSED, "");
			old.close();
		}
	}

	void closed(Session session) {
		if (session.user != null && online.get(session.user) == session) {
			online.remove(session.user);
			lobby.leave(session.user);
			session.available = false;
			presence(session);
		}
	}

	/** Tells the users who have the session's user in their roster, and it of its contacts. */
	void presence(Session session) {
		String type = session.available ? "available" : "unavailable";
		for (Session other : online.values()) {
			if (other == session)
				continue;
			if (users.get(other.user).roster.containsKey(session.jid()))
				other.write("presence", session.jid(), type);
			if (session.available && other.available && users.get(session.user).roster.containsKey(other.jid()))
				session.write("presence", other.jid(), "available");
		}
	}

	/** Relays a private message, or keeps it for RQ39 while the receiver is away. */
	void chat(Session from, String to, String body) {
		String name = StringUtils.parseName(StringUtils.parseBareAddress(to));
		Session target = online.get(name);
		if (target != null) {
			target.write("msg", "chat", from.jid() + "/Smack", target.jid(), body, null, "false", "chat");
		} else if (users.containsKey(name)) {
			keep(from.user, name, body);
		}
	}

	/** Keeps a private message for the user `to` until he reads it (RQ39, RQ42). */
	void keep(String from, String to, String body) {
		Message message = new Message();
		message.id = nextMessageId++;
		message.userName = to;
		message.messageFrom = from;
		message.message = body;
		users.get(to).inbox.add(message);
	}
}
