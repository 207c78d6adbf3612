/*
 * Stand-in game server: the lobby of each game (User.GAMES): per room type (practice 2, normal 0,
 * VIP 1) two rooms and a solo room (tables of two) of six tables each, with the bets of the
 * room type's range. In the first normal room of each game three tables are taken by made-up
 * players (accounts that nobody logs in to): one full, one playing, one locked with
 * SEED_PASSWORD. Quick play opens a new table when no table fits.
 */
package standin;

import com.quanedor.command.responses.bacay.BaCayLeaveTableResponse;
import com.quanedor.command.responses.cao.CaoLeaveTableResponse;
import com.quanedor.command.responses.phom.PhomLeaveTableResponse;
import com.quanedor.command.responses.tlmn.TLMNLeaveTableResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Lobby {

	/** Message.Type of each game's table messages, in User.GAMES order. */
	public static final String[] TYPES = { "tlmn", "phom", "baicao", "bacay" };
	public static final int NORMAL = 0, VIP = 1, PRACTICE = 2;
	/** Lowest and highest bet by room type. */
	public static final long[] MIN_BET = { 1000, 50000, 1000 };
	public static final long[] MAX_BET = { 50000, 1000000, 1000 };
	public static final String SEED_PASSWORD = "1234";
	private static final long[][] BETS = { { 1000, 2000, 5000, 10000, 20000, 50000 },
			{ 50000, 100000, 200000, 300000, 500000, 1000000 }, { 1000, 1000, 1000, 1000, 1000, 1000 } };
	private static final String[] NAMES = { "lan", "minh", "tuan", "hoa", "nam", "mai", "binh" };

	public static class Room {
		public final int id;
		public final int type;
		public final boolean solo;
		public final List<Table> tables = new ArrayList<Table>();

		Room(int id, int type, boolean solo) {
			this.id = id;
			this.type = type;
			this.solo = solo;
		}
	}

	private final GameServer server;
	private final Map<String, List<Room>> rooms = new LinkedHashMap<String, List<Room>>();
	private final Map<String, Integer> nextTable = new LinkedHashMap<String, Integer>();

	Lobby(GameServer server) {
		this.server = server;
		for (int g = 0; g < User.GAMES.length; g++) {
			String game = User.GAMES[g];
			List<Room> list = new ArrayList<Room>();
			rooms.put(game, list);
			nextTable.put(game, 0);
			for (int type : new int[] { PRACTICE, NORMAL, VIP }) {
				for (int r = 0; r < 3; r++) {
					Room room = new Room(list.size() + 1, type, r == 2);
					list.add(room);
					for (long bet : BETS[type])
						addTable(game, room, bet);
				}
			}
			seed(game, g + 1);
		}
	}

	public static String type(String game) {
		for (int i = 0; i < TYPES.length; i++)
			if (User.GAMES[i].equals(game))
				return TYPES[i];
		return null;
	}

	/** The game whose table messages have this Message.Type. */
	public static String game(String type) {
		for (int i = 0; i < TYPES.length; i++)
			if (TYPES[i].equals(type))
				return User.GAMES[i];
		return null;
	}

	/** The rooms of a game, empty for an unknown one. */
	public List<Room> rooms(String game) {
		List<Room> list = rooms.get(game);
		return list != null ? list : new ArrayList<Room>();
	}

	public Room room(String game, int id) {
		for (Room room : rooms(game))
			if (room.id == id)
				return room;
		return null;
	}

	public Table table(String game, String id) {
		for (Room room : rooms(game))
			for (Table table : room.tables)
				if (table.id.equals(id))
					return table;
		return null;
	}

	/** The table where the user sits, in any game, or null. */
	public Table tableOf(String user) {
		for (List<Room> list : rooms.values())
			for (Room room : list)
				for (Table table : room.tables)
					if (table.has(user))
						return table;
		return null;
	}

	/** Opens a table at the lowest bet in the first room (not solo) of the type. */
	Table open(String game, int roomType) {
		for (Room room : rooms(game))
			if (room.type == roomType && !room.solo)
				return addTable(game, room, MIN_BET[roomType]);
		return null;
	}

	/**
	 * The user leaves the table where he sits, if any; the others seated get the game's leave
	 * push (RP151, RP181, RP221, RP251) with the host after the leave, from the round if one runs.
	 */
	public void leave(String user) {
		Table table = tableOf(user);
		if (table == null)
			return;
		table.stand(user);
		if (table.round != null) {
			table.round.left(user);
		} else if (table.game.equals("TLMN")) {
			TLMNLeaveTableResponse r = new TLMNLeaveTableResponse(user, table.playing, "", false, table.host, 0);
			table.tell(server, r.responseId, r.toJSON(), user);
		} else if (table.game.equals("PHOM")) {
			PhomLeaveTableResponse r = new PhomLeaveTableResponse(user, table.playing, "", false, table.host, 0);
			table.tell(server, r.responseId, r.toJSON(), user);
		} else if (table.game.equals("CAO")) {
			CaoLeaveTableResponse r = new CaoLeaveTableResponse(user, table.playing, table.host);
			table.tell(server, r.responseId, r.toJSON(), user);
		} else {
			BaCayLeaveTableResponse r = new BaCayLeaveTableResponse(user, table.playing, table.host);
			table.tell(server, r.responseId, r.toJSON(), user);
		}
		StandInPlayer.seatsChanged(server, table);
	}

	private Table addTable(String game, Room room, long bet) {
		int id = nextTable.get(game);
		nextTable.put(game, id + 1);
		Table table = new Table(game, String.valueOf(id), room, bet);
		room.tables.add(table);
		return table;
	}

	/** Made-up players at tables 2 (full), 3 (playing) and 4 (locked) of the first normal room. */
	private void seed(String game, int suffix) {
		Room room = null;
		for (Room r : rooms(game))
			if (room == null && r.type == NORMAL)
				room = r;
		int n = 0;
		for (int t = 1; t <= 3; t++) {
			Table table = room.tables.get(t);
			for (int i = 0; i < (t == 1 ? 4 : t == 2 ? 2 : 1); i++) {
				String name = NAMES[n] + suffix;
				User user = new User(name, UUID.randomUUID().toString());
				user.account.money = 150000 + 50000 * n;
				user.account.avatar = (n % 2 == 0 ? "w" : "m") + (n + 2);
				server.users.put(name, user);
				table.sit(name);
				n++;
			}
		}
		room.tables.get(2).playing = true;
		room.tables.get(3).password = SEED_PASSWORD;
	}
}
