/*
 * Stand-in game server: one table of a room, the state that the lobby and the rounds share: four
 * seats in table order ("" for a free one), host, bet, password ("" for none), maximum players,
 * whether a round is running (and the round), who is ready and which seats hold stand-in players.
 * Its id (a number as a string) is unique within its game; the client shows it plus one.
 */
package standin;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class Table {

	/** The game (User.GAMES) and the Message.Type of its table messages. */
	public final String game;
	public final String type;
	public final String id;
	public final Lobby.Room room;
	public final String[] seats = { "", "", "", "" };
	public String host = "";
	public long bet;
	public String password = "";
	public int max;
	public boolean playing;
	/** The round being played, null between rounds. */
	public Round round;
	/** Users who are ready, in the order they readied. */
	public final Set<String> ready = new LinkedHashSet<String>();
	/** The stand-in players seated here (StandInPlayer); the host is one only when no person sits. */
	public final Set<String> standIns = new HashSet<String>();

	Table(String game, String id, Lobby.Room room, long bet) {
		this.game = game;
		this.type = Lobby.type(game);
		this.id = id;
		this.room = room;
		this.bet = bet;
		max = room.solo ? 2 : seats.length;
	}

	public int seated() {
		int count = 0;
		for (String seat : seats)
			if (!seat.isEmpty())
				count++;
		return count;
	}

	public boolean has(String user) {
		for (String seat : seats)
			if (seat.equals(user))
				return true;
		return false;
	}

	public boolean locked() {
		return !password.isEmpty();
	}

	/** Whether the user may start a round: he is the host, two or more sit and all others are ready. */
	public boolean canStart(String user) {
		if (!host.equals(user) || playing || seated() < 2)
			return false;
		for (String seat : seats)
			if (!seat.isEmpty() && !seat.equals(host) && !ready.contains(seat))
				return false;
		return true;
	}

	/** Seats the user in the first free seat; the first one seated is the host. */
	void sit(String user) {
		for (int i = 0; i < seats.length; i++) {
			if (seats[i].isEmpty()) {
				seats[i] = user;
				break;
			}
		}
		if (host.isEmpty())
			host = user;
	}

	/**
	 * Frees the user's seat; a leaving host passes the table to the next one seated clockwise, a
	 * person before a stand-in player. An empty table loses its host, password, maximum and round.
	 */
	void stand(String user) {
		ready.remove(user);
		standIns.remove(user);
		for (int i = 0; i < seats.length; i++) {
			if (!seats[i].equals(user))
				continue;
			seats[i] = "";
			if (host.equals(user)) {
				host = "";
				for (int j = 1; j < 2 * seats.length && host.isEmpty(); j++) {
					String next = seats[(i + j) % seats.length];
					if (j >= seats.length || !standIns.contains(next))
						host = next;
				}
			}
		}
		if (seated() == 0) {
			password = "";
			max = room.solo ? 2 : seats.length;
			playing = false;
			round = null;
			ready.clear();
		}
	}

	/** Sends a message of the table's game to everyone seated and connected but `except`. */
	public void tell(GameServer server, String actType, String body, String except) {
		for (String seat : seats) {
			Session session = server.online.get(seat);
			if (session != null && !seat.equals(except))
				session.send(type, actType, body);
		}
	}
}
