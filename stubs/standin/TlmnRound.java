/*
 * Stand-in game server: the Tiến lên miền Nam round of a table (protocol.md §3.0, §3.1) with its
 * handlers, and the stand-in player's moves in it. Start RQ134 (the host, all others ready) ->
 * RP159 to all, then RP153 to each player: 13 cards of a shuffled deck (values 12-63), the first
 * turn to the holder of the lowest card, counter 1. Play RQ138 -> RP155 to all, checked with
 * TLMNLogic (cards from the hand, a valid combination that beats the cards on the table unless
 * the trick is new; refused: RP1 43). Skip RQ135 -> RP150 to all. A play or skip that is not the
 * turn holder's or carries another counter than the current one is dropped; each accepted one,
 * and each leave, counts one up. Whoever skips is out of the trick; when all others skipped, the
 * one who played last leads a new trick (nt). Whoever leads a new trick must play: his skip is
 * dropped (the client keeps the turn and its counter). A chop (2s beaten by three pairs in a row
 * or four of a kind) costs the chopped player the bet per 2, and beating the chopper's play hands
 * the bill to the chopper; it is paid when the trick closes (RP150 ic/e) or at the end. The
 * round ends when a hand is empty: RP155 (if) and RP154 with the winner first and the others by
 * cards left, each loser paying the bet to the winner (who also takes the pot of those who left),
 * the losers' remaining cards, and the records.
 */
package standin;

import com.quanedor.command.FaultIds;
import com.quanedor.command.requests.tlmn.TLMNMoveRequest;
import com.quanedor.command.requests.tlmn.TLMNSendDenyRequest;
import com.quanedor.command.responses.tlmn.TLMNDealCardResponse;
import com.quanedor.command.responses.tlmn.TLMNFinishResponse;
import com.quanedor.command.responses.tlmn.TLMNIgnoreResponse;
import com.quanedor.command.responses.tlmn.TLMNLeaveTableResponse;
import com.quanedor.command.responses.tlmn.TLMNMoveResponse;
import com.quanedor.command.responses.tlmn.TLMNRespondStartResponse;
import com.quanedor.game.bigtwo.TLMNLogic;
import com.quanedor.game.bigtwo.Variable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

class TlmnRound extends Round {

	/** Seconds per turn, as the table screen counts them. */
	private static final int TURN_TIME = 30;
	private static final int WIN_EXP = 10, LOSS_EXP = 2;

	/** Each player's cards, ascending. */
	private final Map<String, List<Integer>> hands = new HashMap<String, List<Integer>>();
	private String turn;
	private int counter = 1;
	/** Who played the cards to beat; "" while the trick is new. */
	private String last = "";
	private int lastType;
	private int[] lastCards;
	/** Who skipped in this trick. */
	private final Set<String> passed = new HashSet<String>();
	/** The chop not paid yet: who pays how much to whom ("" for none). */
	private String chopped = "", chopper = "";
	private long chop;

	static void register(Map<String, Handler> handlers) {
		handlers.put("RQ134", TlmnRound::start);
		handlers.put("RQ138", (session, type, body) -> {
			TLMNMoveRequest request = TLMNMoveRequest.fromJSON(body);
			TlmnRound round = round(session, type, request.turnCounter);
			if (round != null)
				round.play(session, request.cards);
		});
		handlers.put("RQ135", (session, type, body) -> {
			TlmnRound round = round(session, type, TLMNSendDenyRequest.fromJSON(body).turnCounter);
			if (round != null)
				round.skip(session.user);
		});
	}

	/** The stand-in player, on his turn, leads his lowest card in a new trick and skips otherwise. */
	static void standIn(StandInPlayer player, Table table) {
		TlmnRound round = (TlmnRound) table.round;
		if (!round.turn.equals(player.user))
			return;
		if (round.last.isEmpty()) {
			int[] lowest = { round.hands.get(player.user).get(0) };
			player.request("RQ138", new TLMNMoveRequest(player.user, table.id, lowest, 1, round.turn, round.counter).toJSON());
		} else {
			player.request("RQ135", new TLMNSendDenyRequest(player.user, table.id, round.counter).toJSON());
		}
	}

	static void start(Session session, String type, String body) {
		Table table = startable(session, type);
		if (table != null)
			new TlmnRound(session.server, table).deal();
	}

	/** The round at the session's table if the turn is his and the counter the current one. */
	private static TlmnRound round(Session session, String type, int counter) {
		Table table = TableRequests.table(session, type);
		TlmnRound round = table != null && table.round instanceof TlmnRound ? (TlmnRound) table.round : null;
		return round != null && round.turn.equals(session.user) && round.counter == counter ? round : null;
	}

	private TlmnRound(GameServer server, Table table) {
		super(server, table);
	}

	private void deal() {
		List<Integer> deck = new ArrayList<Integer>();
		for (int card = 12; card < 64; card++)
			deck.add(card);
		Collections.shuffle(deck);
		turn = players.get(0);
		for (int i = 0; i < players.size(); i++) {
			List<Integer> hand = new ArrayList<Integer>(deck.subList(13 * i, 13 * i + 13));
			Collections.sort(hand);
			hands.put(players.get(i), hand);
			if (hand.get(0) < hands.get(turn).get(0))
				turn = players.get(i);
		}
		TLMNRespondStartResponse start = new TLMNRespondStartResponse(table.id, turn, TURN_TIME);
		table.tell(server, start.responseId, start.toJSON(), null);
		for (String player : players) {
			TLMNDealCardResponse deal = new TLMNDealCardResponse(cards(hands.get(player)), turn, true, counter, table.bet);
			Session session = server.online.get(player);
			if (session != null)
				session.send(table.type, deal.responseId, deal.toJSON());
		}
	}

	private void play(Session session, int[] cards) {
		List<Integer> hand = hands.get(session.user);
		Variable type = new Variable();
		if (cards != null)
			Arrays.sort(cards);
		if (cards == null || !hand.containsAll(list(cards)) || new HashSet<Integer>(list(cards)).size() < cards.length
				|| !TLMNLogic.checkValidCards(cards, null, type)
				|| !last.isEmpty() && !TLMNLogic.isGreaterThanOpponent(type.moveType, cards, lastType, lastCards)) {
			session.fault(table.type, FaultIds.SERVER_MESSAGE, "Không được đánh những lá bài này.");
			return;
		}
		if (!last.isEmpty() && (last.equals(chopper) || type.moveType != lastType && lastCards[0] / 4 == 15)) {
			if (!last.equals(chopper))
				chop = table.bet * lastCards.length;
			chopped = last;
			chopper = session.user;
		}
		hand.removeAll(list(cards));
		last = session.user;
		lastType = type.moveType;
		lastCards = cards;
		counter++;
		boolean won = hand.isEmpty();
		boolean fresh = false;
		if (won) {
			turn = "";
		} else {
			turn = next(session.user);
			if (turn == null) {
				// everyone else has skipped this trick already: he leads a new one
				passed.clear();
				turn = session.user;
				last = "";
				fresh = true;
			}
		}
		TLMNMoveResponse move = new TLMNMoveResponse(session.user, type.moveType, cards, turn, fresh, counter, won);
		table.tell(server, move.responseId, move.toJSON(), null);
		if (won)
			finish(session.user);
	}

	private void skip(String user) {
		if (last.isEmpty())
			return;
		boolean fresh = pass(user);
		counter++;
		TLMNIgnoreResponse ignore = new TLMNIgnoreResponse(user, turn, fresh, counter);
		if (fresh && !chopper.isEmpty()) {
			ignore.isChatHeoHang = true;
			ignore.excharge = payChop();
		}
		table.tell(server, ignore.responseId, ignore.toJSON(), null);
	}

	/** The turn passes on from the user, who is out of the trick; true when a new trick starts. */
	private boolean pass(String user) {
		passed.add(user);
		String next = next(user);
		if (next != null && !next.equals(last) && !last.isEmpty()) {
			turn = next;
			return false;
		}
		passed.clear();
		turn = next != null ? next : next(user);
		last = "";
		return true;
	}

	/** The first player after `from`, in seat order, who has not skipped this trick; or null. */
	private String next(String from) {
		int i = players.indexOf(from);
		for (int j = 1; j < players.size(); j++) {
			String player = players.get((i + j) % players.size());
			if (!passed.contains(player))
				return player;
		}
		return null;
	}

	private long payChop() {
		long paid = pay(chopped, chopper, chop);
		chopped = chopper = "";
		chop = 0;
		return paid;
	}

	@Override
	protected void left(String user) {
		abandon(user);
		boolean fresh = turn.equals(user) && pass(user);
		players.remove(user);
		hands.remove(user);
		passed.remove(user);
		if (fresh && !chopper.isEmpty())
			payChop();
		counter++;
		TLMNLeaveTableResponse leave = new TLMNLeaveTableResponse(user, true, turn, fresh, table.host, counter);
		table.tell(server, leave.responseId, leave.toJSON(), user);
		if (players.size() < 2)
			finish(players.get(0));
	}

	private void finish(String winner) {
		if (!chopper.isEmpty())
			payChop();
		List<String> order = new ArrayList<String>(players);
		order.remove(winner);
		order.sort(Comparator.comparingInt(player -> hands.get(player).size()));
		order.add(0, winner);
		int n = order.size();
		long[] won = new long[n], exp = new long[n], balances = new long[n];
		Vector<int[]> remaining = new Vector<int[]>();
		account(winner).money += pot;
		won[0] = pot;
		exp[0] = WIN_EXP * (n - 1);
		for (int i = 1; i < n; i++) {
			won[i] = -pay(order.get(i), winner, table.bet);
			won[0] -= won[i];
			exp[i] = LOSS_EXP;
			remaining.add(cards(hands.get(order.get(i))));
		}
		for (int i = 0; i < n; i++) {
			record(order.get(i), i == 0, (int) exp[i]);
			balances[i] = account(order.get(i)).money;
		}
		end();
		String[] names = order.toArray(new String[0]);
		TLMNFinishResponse finish = new TLMNFinishResponse(names, won, exp, 0, 0, table.id, balances,
				players.toArray(new String[0]), remaining);
		table.tell(server, finish.responseId, finish.toJSON(), null);
	}

	private static int[] cards(List<Integer> list) {
		int[] cards = new int[list.size()];
		for (int i = 0; i < cards.length; i++)
			cards[i] = list.get(i);
		return cards;
	}

	private static List<Integer> list(int[] cards) {
		List<Integer> list = new ArrayList<Integer>();
		for (int card : cards)
			list.add(card);
		return list;
	}
}
