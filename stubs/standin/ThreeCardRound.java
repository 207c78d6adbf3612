/*
 * Stand-in game server: the round of the two three-card games, Bài cào (CAO, type baicao) and Ba
 * cây (BACAY, type bacay) (protocol.md §3.0, §3.3, §3.4), with its handlers and the stand-in
 * player's move. Start RQ184/RQ204 (the host, all others ready) -> RP229/RP259 to all, then
 * RP223/RP253 to each player: the bet and his three cards of a shuffled deck of values 0-51 (rank
 * value / 4: 0 king, 1 ace, 2-12 two to queen; the Cao screen shows values under 12 as the king,
 * ace and two faces, the Ba cây screen also swaps the suits, which leaves the ranks alike). Flip
 * one RQ185/RQ205 -> RP220/RP250 to all: his next unshown card and its place (0-2). Flip all
 * RQ186/RQ206 -> RP225/RP255 to all: his three cards. The round ends when every player has shown
 * his three cards, when fewer than two are left, or ROUND_TIME seconds after the start: RP224/
 * RP254 with the players by points (the sum of the cards' points modulo 10; ace to nine count
 * their number, ten and the picture cards 10) and each one's three cards in that order. Those
 * with the most points win: every other player pays the bet, and the winners share what is paid
 * and the bets of those who left (the first of them takes what does not divide); when all tie,
 * nothing is paid and nothing recorded.
 */
package standin;

import com.quanedor.command.requests.bacay.BaCayLatHetRequest;
import com.quanedor.command.requests.cao.CaoLatHetRequest;
import com.quanedor.command.responses.bacay.BaCayDealCardResponse;
import com.quanedor.command.responses.bacay.BaCayFinishResponse;
import com.quanedor.command.responses.bacay.BaCayLatHetResponse;
import com.quanedor.command.responses.bacay.BaCayLatResponse;
import com.quanedor.command.responses.bacay.BaCayLeaveTableResponse;
import com.quanedor.command.responses.bacay.BaCayRespondStartResponse;
import com.quanedor.command.responses.cao.CaoDealCardResponse;
import com.quanedor.command.responses.cao.CaoFinishResponse;
import com.quanedor.command.responses.cao.CaoLatHetResponse;
import com.quanedor.command.responses.cao.CaoLatResponse;
import com.quanedor.command.responses.cao.CaoLeaveTableResponse;
import com.quanedor.command.responses.cao.CaoRespondStartResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class ThreeCardRound extends Round {

	/** Seconds a round lasts, as the table screens count them. */
	private static final int ROUND_TIME = 20;
	private static final int WIN_EXP = 10, LOSS_EXP = 2;
	private static final ScheduledExecutorService LATER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "standin round time");
		thread.setDaemon(true);
		return thread;
	});

	/** Each player's three cards, in the order they are shown. */
	private final Map<String, int[]> hands = new HashMap<String, int[]>();
	/** How many of his cards each player has shown. */
	private final Map<String, Integer> shown = new HashMap<String, Integer>();
	private ScheduledFuture<?> timeUp;

	static void register(Map<String, Handler> handlers) {
		handlers.put("RQ184", ThreeCardRound::start);
		handlers.put("RQ204", ThreeCardRound::start);
		handlers.put("RQ185", (session, type, body) -> flip(session, type, false));
		handlers.put("RQ205", (session, type, body) -> flip(session, type, false));
		handlers.put("RQ186", (session, type, body) -> flip(session, type, true));
		handlers.put("RQ206", (session, type, body) -> flip(session, type, true));
	}

	/** The stand-in player shows all his cards at once. */
	static void standIn(StandInPlayer player, Table table) {
		if (((ThreeCardRound) table.round).shown.get(player.user) < 3) {
			if (table.game.equals("CAO"))
				player.request("RQ186", new CaoLatHetRequest(player.user, table.id).toJSON());
			else
				player.request("RQ206", new BaCayLatHetRequest(player.user, table.id).toJSON());
		}
	}

	static void start(Session session, String type, String body) {
		Table table = startable(session, type);
		if (table != null)
			new ThreeCardRound(session.server, table).deal();
	}

	/** A player of the round at the session's table shows his next card, or all. */
	private static void flip(Session session, String type, boolean all) {
		Table table = TableRequests.table(session, type);
		ThreeCardRound round = table != null && table.round instanceof ThreeCardRound ? (ThreeCardRound) table.round : null;
		Integer shown = round != null ? round.shown.get(session.user) : null;
		if (shown == null || shown == 3)
			return;
		String user = session.user;
		int[] hand = round.hands.get(user);
		boolean cao = round.cao();
		if (all)
			round.tell(cao ? "RP225" : "RP255", cao ? new CaoLatHetResponse(user, table.id, hand).toJSON()
					: new BaCayLatHetResponse(user, table.id, hand).toJSON());
		else
			round.tell(cao ? "RP220" : "RP250", cao ? new CaoLatResponse(user, table.id, shown, hand[shown]).toJSON()
					: new BaCayLatResponse(user, table.id, shown, hand[shown]).toJSON());
		round.shown.put(user, all ? 3 : shown + 1);
		if (round.allShown())
			round.finish();
	}

	private ThreeCardRound(GameServer server, Table table) {
		super(server, table);
	}

	private boolean cao() {
		return table.game.equals("CAO");
	}

	private void tell(String actType, String json) {
		table.tell(server, actType, json, null);
	}

	private void deal() {
		List<Integer> deck = new ArrayList<Integer>();
		for (int card = 0; card < 52; card++)
			deck.add(card);
		Collections.shuffle(deck);
		tell(cao() ? "RP229" : "RP259", cao() ? new CaoRespondStartResponse(table.id, ROUND_TIME).toJSON()
				: new BaCayRespondStartResponse(table.id, ROUND_TIME).toJSON());
		for (int i = 0; i < players.size(); i++) {
			String player = players.get(i);
			int[] hand = { deck.get(3 * i), deck.get(3 * i + 1), deck.get(3 * i + 2) };
			hands.put(player, hand);
			shown.put(player, 0);
			Session session = server.online.get(player);
			if (session != null)
				session.send(table.type, cao() ? "RP223" : "RP253", cao() ? new CaoDealCardResponse(hand, table.bet).toJSON()
						: new BaCayDealCardResponse(hand, table.bet).toJSON());
		}
		timeUp = LATER.schedule(() -> {
			synchronized (server) {
				if (table.round == this)
					finish();
			}
		}, ROUND_TIME, TimeUnit.SECONDS);
	}

	private boolean allShown() {
		for (int n : shown.values())
			if (n < 3)
				return false;
		return true;
	}

	/** The sum of the cards' points modulo 10. */
	private int points(String player) {
		int sum = 0;
		for (int card : hands.get(player)) {
			int rank = card / 4;
			sum += rank >= 1 && rank <= 9 ? rank : 10;
		}
		return sum % 10;
	}

	@Override
	protected void left(String user) {
		abandon(user);
		players.remove(user);
		hands.remove(user);
		shown.remove(user);
		table.tell(server, cao() ? "RP221" : "RP251", cao() ? new CaoLeaveTableResponse(user, true, table.host).toJSON()
				: new BaCayLeaveTableResponse(user, true, table.host).toJSON(), user);
		if (players.size() < 2 || allShown())
			finish();
	}

	private void finish() {
		timeUp.cancel(false);
		List<String> order = new ArrayList<String>(players);
		order.sort(Comparator.comparingInt(this::points).reversed());
		int n = order.size(), winners = 1;
		while (winners < n && points(order.get(winners)) == points(order.get(0)))
			winners++;
		long[] won = new long[n], exp = new long[n], balances = new long[n];
		long paid = pot;
		for (int i = winners; i < n; i++) {
			won[i] = -Math.min(table.bet, account(order.get(i)).money);
			account(order.get(i)).money += won[i];
			paid -= won[i];
		}
		Vector<int[]> cards = new Vector<int[]>();
		for (int i = 0; i < n; i++) {
			String player = order.get(i);
			if (i < winners) {
				won[i] = paid / winners + (i == 0 ? paid % winners : 0);
				account(player).money += won[i];
			}
			if (winners < n || n == 1) {
				exp[i] = i < winners ? WIN_EXP * (n - winners) : LOSS_EXP;
				record(player, i < winners, (int) exp[i]);
			}
			balances[i] = account(player).money;
			cards.add(hands.get(player));
		}
		end();
		String[] names = order.toArray(new String[0]), users = players.toArray(new String[0]);
		tell(cao() ? "RP224" : "RP254", cao() ? new CaoFinishResponse(names, won, exp, 0, table.id, balances, users, cards).toJSON()
				: new BaCayFinishResponse(names, won, exp, 0, table.id, balances, users, cards).toJSON());
	}
}
