/*
 * Stand-in game server: a stand-in player, so that one person can play. When a person sits alone
 * at a table whose game has stand-in moves (MOVES, one entry per game), a stand-in player (a real
 * account named "robot1", "robot2", ...) sits down with him DELAY ms later; stand-in players leave
 * a table where no person is left, and are never its host while a person sits. A stand-in player
 * is a session without a connection: each message the table sends him wakes him DELAY ms later,
 * on a timer thread under the server's lock; then between rounds he readies, and while a round
 * runs his game's moves decide, from the round's state, what he sends. He sends requests through
 * the same handlers as a person.
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StandInPlayer extends Session {

	/** What a stand-in player does in one game's round. */
	public interface Moves {
		/** Called on each wake while a round runs: sends his requests if he has one due (his turn, ...). */
		void play(StandInPlayer player, Table table);
	}

	/** The stand-in moves by game (User.GAMES); a game without any gets no stand-in player. */
	public static final Map<String, Moves> MOVES = new HashMap<String, Moves>();
	public static final long DELAY = 300;
	private static final ScheduledExecutorService LATER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "standin player");
		thread.setDaemon(true);
		return thread;
	});

	private boolean waking;

	private StandInPlayer(GameServer server, String name) {
		super(server, null);
		user = name;
	}

	/**
	 * After the seats of a table changed: a person alone at it (no round running) gets a stand-in
	 * player a while later; stand-in players at a table without a person leave it.
	 */
	static void seatsChanged(GameServer server, Table table) {
		if (table.seated() == table.standIns.size()) {
			for (String player : new ArrayList<String>(table.standIns))
				server.lobby.leave(player);
		} else if (table.seated() == 1 && MOVES.containsKey(table.game)) {
			LATER.schedule(() -> sitDown(server, table), DELAY, TimeUnit.MILLISECONDS);
		}
	}

	private static void sitDown(GameServer server, Table table) {
		synchronized (server) {
			if (table.seated() != 1 || !table.standIns.isEmpty() || table.playing)
				return;
			String name = null;
			for (int i = 1; name == null; i++) {
				String candidate = "robot" + i;
				boolean standIn = server.online.get(candidate) instanceof StandInPlayer;
				if ((standIn || !server.users.containsKey(candidate)) && server.lobby.tableOf(candidate) == null)
					name = candidate;
			}
			if (!server.users.containsKey(name)) {
				server.users.put(name, new User(name, UUID.randomUUID().toString()));
				server.online.put(name, new StandInPlayer(server, name));
			}
			// a stand-in player short of the bet is given his start balance again
			User user = server.users.get(name);
			if (user.account.money < table.bet)
				user.account.money += GameServer.START_BALANCE + table.bet;
			table.standIns.add(name);
			LobbyRequests.sit(server.online.get(name), table);
		}
	}

	/** Sends a request of his table's game, as a person's client would. */
	public void request(String requestType, String body) {
		Table table = server.lobby.tableOf(user);
		if (table != null)
			request(table.type, requestType, body);
	}

	/** What the server sends him wakes him up a while later. */
	@Override
	public void send(String type, String actType, String body) {
		if (waking)
			return;
		waking = true;
		LATER.schedule(this::wake, DELAY, TimeUnit.MILLISECONDS);
	}

	private void wake() {
		synchronized (server) {
			waking = false;
			Table table = server.lobby.tableOf(user);
			if (table == null)
				return;
			if (!table.playing && !table.host.equals(user) && !table.ready.contains(user))
				TableRequests.ready(this, table, true);
			else if (table.round != null)
				MOVES.get(table.game).play(this, table);
		}
	}

	/** No connection: nothing goes out. */
	@Override
	void write(String... frame) {
	}

	@Override
	public void close() {
	}
}
