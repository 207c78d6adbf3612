/*
 * Stand-in game server: a round being played at a table, the part the four games share: its
 * players in seat order, money moved between the accounts (never below zero), the bets of those
 * who abandon it, and the records (User.records) at its end. Each game's round extends it; the
 * table holds the running one (Table.round) from its start to its end().
 */
package standin;

import com.quanedor.command.FaultIds;
import com.quanedor.data.Account;
import com.quanedor.data.Record;

import java.util.ArrayList;
import java.util.List;

public abstract class Round {

	/** The session's table when he may start a round there; else fault 31 and null. */
	static Table startable(Session session, String type) {
		Table table = TableRequests.table(session, type);
		if (table == null || !table.canStart(session.user)) {
			session.fault(type, FaultIds.BT_CANNOT_START_TABLE, "");
			return null;
		}
		return table;
	}

	public final GameServer server;
	public final Table table;
	/** Who plays this round, in seat order; a player who leaves is taken out. */
	public final List<String> players = new ArrayList<String>();
	/** The bets of the players who left while it ran, for its winner. */
	protected long pot;

	protected Round(GameServer server, Table table) {
		this.server = server;
		this.table = table;
		for (String seat : table.seats)
			if (!seat.isEmpty())
				players.add(seat);
		table.playing = true;
		table.round = this;
	}

	/**
	 * The user left the table (his seat is free already): the round goes on without him, with the
	 * game's leave push to the others, and ends when fewer than two players are left.
	 */
	protected abstract void left(String user);

	public Account account(String user) {
		return server.users.get(user).account;
	}

	/** Moves up to `amount` from one balance to another; returns what was moved. */
	public long pay(String from, String to, long amount) {
		long paid = Math.min(amount, account(from).money);
		account(from).money -= paid;
		account(to).money += paid;
		return paid;
	}

	/** A player leaves the running round: it counts as abandoned and his bet goes to the pot. */
	protected void abandon(String user) {
		server.users.get(user).records.get(table.game).cancel++;
		long paid = Math.min(table.bet, account(user).money);
		account(user).money -= paid;
		pot += paid;
	}

	/** A win or loss and the experience it brings; level L is left at 100 × L experience. */
	public void record(String user, boolean won, int exp) {
		Record record = server.users.get(user).records.get(table.game);
		if (won)
			record.win++;
		else
			record.loose++;
		record.exp += exp;
		while (record.exp >= record.expReq) {
			record.level++;
			record.expReq = 100 * record.level;
		}
	}

	/** The round is over: the table waits for the players to ready again. */
	public void end() {
		table.playing = false;
		table.round = null;
		table.ready.clear();
	}
}
