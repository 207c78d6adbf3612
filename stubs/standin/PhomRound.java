/*
 * Stand-in game server: the Phỏm round of a table (protocol.md §3.0, §3.2) with its handlers, and
 * the stand-in player's moves in it. Start RQ154 (the host, all others ready) -> RP189 to all,
 * then RP183 to each player: a shuffled deck of Phỏm's values 4-55, 10 cards to the host, who
 * discards first, 9 to the others, the phỏm of the hand (PhomLogic.getCacPhom) listed first,
 * counter 1. On his turn a player draws RQ155 (RP199 to him, RP180 to the others) or eats the
 * last discard RQ164 with cards of his hand that make a phỏm with it (checked with PhomLogic,
 * refused as RP1 41; RP200 / RP201; the discarder pays the eater the bet, four for his last
 * card), may lay down his phỏm RQ165 (RP203 / RP202) and discards RQ158 (RP204 / RP185; a card of
 * an eaten phỏm is refused as RP1 44). A request that is not the turn holder's or carries another
 * counter than the current one is dropped; each accepted one, and each leave, counts one up. The
 * lay-down moment is the client's: after his draw or eat, the holder of the lay-down flag (first
 * the host, passed to the next seat by each eat and each lay-down) once the discards on the table
 * (one more per discard, one less per eat) reach three per player. The round ends after a discard
 * once every player laid down (or the deck is empty), or at once when a player holds all his
 * cards but one in phỏm ("Ù"): RP184 with the winner first (the Ù, else the fewest points of
 * leftover cards, those without phỏm, "móm", last), each loser paying the winner the bet per place
 * behind him (móm 4, Ù 5), the leftover cards, the balances and the records.
 */
package standin;

import com.quanedor.command.FaultIds;
import com.quanedor.command.requests.phom.PhomEatCardRequest;
import com.quanedor.command.requests.phom.PhomHaPhomRequest;
import com.quanedor.command.requests.phom.PhomMoveRequest;
import com.quanedor.command.requests.phom.PhomReceiveCardRequest;
import com.quanedor.command.responses.phom.PhomDealCardResponse;
import com.quanedor.command.responses.phom.PhomEatCardResponse;
import com.quanedor.command.responses.phom.PhomFinishResponse;
import com.quanedor.command.responses.phom.PhomHaPhomResponse;
import com.quanedor.command.responses.phom.PhomLeaveTableResponse;
import com.quanedor.command.responses.phom.PhomMoveResponse;
import com.quanedor.command.responses.phom.PhomReceiveCardResponse;
import com.quanedor.command.responses.phom.PhomRespondEatCardResponse;
import com.quanedor.command.responses.phom.PhomRespondHaPhomResponse;
import com.quanedor.command.responses.phom.PhomRespondMoveResponse;
import com.quanedor.command.responses.phom.PhomRespondReceiveCardResponse;
import com.quanedor.command.responses.phom.PhomRespondStartResponse;
import com.quanedor.data.PhomVariable;
import com.quanedor.game.bigtwo.PhomLogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class PhomRound extends Round {

	/** The deck's shuffle; a test may give it a seed to play a deal again. */
	public static Random shuffle = new Random();

	/** Seconds per turn, as the table screen counts them. */
	private static final int TURN_TIME = 30;
	private static final int WIN_EXP = 10, LOSS_EXP = 2;
	private static final int MOM_BETS = 4, U_BETS = 5;

	/** Each player's cards in hand, ascending. */
	private final Map<String, List<Integer>> hands = new HashMap<String, List<Integer>>();
	/** The phỏm each player made with an eaten card; they stay whole until laid down. */
	private final Map<String, Vector<PhomVariable>> eaten = new HashMap<String, Vector<PhomVariable>>();
	private final Map<String, Vector<int[]>> laid = new HashMap<String, Vector<int[]>>();
	private final Set<String> laidDown = new HashSet<String>();
	private final List<Integer> deck = new ArrayList<Integer>();
	/** Who opened the round. */
	private String first;
	private String turn;
	/** Whether the turn holder has drawn or eaten (he discards next), and laid down in this turn. */
	private boolean taken, laidThisTurn;
	private int counter = 1;
	/** Discards on the table, as the client counts them (mTongRac), and all discards made. */
	private int discards, moves;
	/** Seat (Table.seats) of the lay-down flag (the client's mHaPhomFirst). */
	private int flag;
	/** The last discard and who made it; eatable until the next player draws or eats it. */
	private String lastMover = "";
	private int lastCard;
	private boolean eatable;

	static void register(Map<String, Handler> handlers) {
		handlers.put("RQ154", PhomRound::start);
		handlers.put("RQ155", (session, type, body) -> {
			PhomRound round = round(session, type, PhomReceiveCardRequest.fromJSON(body).turnCounter);
			if (round != null && !round.taken)
				round.draw(session.user);
		});
		handlers.put("RQ164", (session, type, body) -> {
			PhomEatCardRequest request = PhomEatCardRequest.fromJSON(body);
			PhomRound round = round(session, type, request.turnCounter);
			if (round != null)
				round.eat(session, request.cardToEat, request.cards);
		});
		handlers.put("RQ165", (session, type, body) -> {
			PhomRound round = round(session, type, PhomHaPhomRequest.fromJSON(body).turnCounter);
			if (round != null && round.taken && !round.laidThisTurn)
				round.layDown(session.user);
		});
		handlers.put("RQ158", (session, type, body) -> {
			PhomMoveRequest request = PhomMoveRequest.fromJSON(body);
			PhomRound round = round(session, type, request.turnCounter);
			if (round != null && round.taken)
				round.discard(session, request.card);
		});
	}

	/**
	 * The stand-in player, on his turn: draws, lays down when the client would have him do it,
	 * then discards his highest card that is in no phỏm.
	 */
	static void standIn(StandInPlayer player, Table table) {
		PhomRound round = (PhomRound) table.round;
		String user = player.user;
		if (!round.turn.equals(user))
			return;
		if (!round.taken) {
			player.request("RQ155", new PhomReceiveCardRequest(user, table.id, round.counter).toJSON());
		} else if (!round.laidThisTurn && round.mustLay(user)) {
			player.request("RQ165", new PhomHaPhomRequest(user, table.id, round.counter).toJSON());
		} else {
			List<Integer> free = new ArrayList<Integer>(round.hands.get(user));
			for (int[] phom : round.phoms(user))
				free.removeAll(list(phom));
			if (free.isEmpty())
				free = round.hands.get(user);
			int card = free.get(free.size() - 1);
			player.request("RQ158", new PhomMoveRequest(user, table.id, card, round.counter).toJSON());
		}
	}

	static void start(Session session, String type, String body) {
		Table table = startable(session, type);
		if (table != null)
			new PhomRound(session.server, table).deal();
	}

	/** The round at the session's table if the turn is his and the counter the current one. */
	private static PhomRound round(Session session, String type, int counter) {
		Table table = TableRequests.table(session, type);
		PhomRound round = table != null && table.round instanceof PhomRound ? (PhomRound) table.round : null;
		return round != null && round.turn.equals(session.user) && round.counter == counter ? round : null;
	}

	private PhomRound(GameServer server, Table table) {
		super(server, table);
	}

	private void deal() {
		for (int card = 4; card < 56; card++)
			deck.add(card);
		Collections.shuffle(deck, shuffle);
		first = turn = table.host;
		taken = true;
		flag = seat(first);
		for (String player : players) {
			List<Integer> hand = new ArrayList<Integer>(deck.subList(0, player.equals(first) ? 10 : 9));
			deck.subList(0, hand.size()).clear();
			Collections.sort(hand);
			hands.put(player, hand);
			eaten.put(player, new Vector<PhomVariable>());
			laid.put(player, new Vector<int[]>());
		}
		PhomRespondStartResponse start = new PhomRespondStartResponse(table.id, first, TURN_TIME);
		table.tell(server, start.responseId, start.toJSON(), null);
		for (String player : players) {
			Vector<int[]> phoms = phoms(player);
			List<Integer> order = new ArrayList<Integer>();
			for (int[] phom : phoms)
				order.addAll(list(phom));
			for (int card : hands.get(player))
				if (!order.contains(card))
					order.add(card);
			PhomDealCardResponse deal = new PhomDealCardResponse(cards(order), first, true, counter, table.bet, phoms);
			send(player, deal.responseId, deal.toJSON());
		}
	}

	private void draw(String user) {
		List<Integer> hand = hands.get(user);
		int card = deck.remove(0);
		hand.add(card);
		Collections.sort(hand);
		took();
		send(user, "RP199", new PhomRespondReceiveCardResponse(user, card, counter, phoms(user)).toJSON());
		PhomReceiveCardResponse others = new PhomReceiveCardResponse(user, counter);
		table.tell(server, others.responseId, others.toJSON(), user);
		if (u(user))
			finish(user);
	}

	/** The eaten card with the cards sent must make a phỏm of cards in hand not in an eaten one. */
	private void eat(Session session, int card, int[] cards) {
		String user = session.user;
		List<Integer> hand = hands.get(user);
		int[] phom = cards != null ? Arrays.copyOf(cards, cards.length + 1) : null;
		boolean ok = !taken && eatable && card == lastCard && cards != null && cards.length >= 2
				&& hand.containsAll(list(cards)) && new HashSet<Integer>(list(cards)).size() == cards.length;
		for (int i = 0; ok && i < cards.length; i++)
			ok = !inEaten(user, cards[i]);
		if (ok) {
			phom[cards.length] = card;
			Arrays.sort(phom);
			ok = PhomLogic.isValidArray(phom);
		}
		if (!ok) {
			session.fault(table.type, FaultIds.PHOM_PHOM_ALREADY_EAT_CARD, "");
			return;
		}
		hand.add(card);
		Collections.sort(hand);
		eaten.get(user).add(new PhomVariable(phom));
		discards--;
		flag = nextSeat(flag);
		// a card discarded after its player laid down is the round's last ("chốt") and costs four bets
		long paid = pay(lastMover, user, table.bet * (laidDown.contains(lastMover) ? 4 : 1));
		took();
		int round = moves / players.size() + 1;
		send(user, "RP200", new PhomRespondEatCardResponse(user, counter, paid, card, new Vector<Object>(), phoms(user),
				round, first).toJSON());
		PhomEatCardResponse others = new PhomEatCardResponse(user, counter, paid, new Vector<Object>(), card, round, first);
		table.tell(server, others.responseId, others.toJSON(), user);
		if (u(user))
			finish(user);
	}

	/** A card was drawn or eaten: the turn holder discards next. */
	private void took() {
		taken = true;
		eatable = false;
		counter++;
	}

	/** Lays down the phỏm of the hand, in the order the last RP199/RP200 listed them ("móm" if none). */
	private void layDown(String user) {
		Vector<int[]> phoms = phoms(user);
		for (int[] phom : phoms)
			hands.get(user).removeAll(list(phom));
		eaten.get(user).clear();
		laid.get(user).addAll(phoms);
		laidDown.add(user);
		laidThisTurn = true;
		flag = nextSeat(flag);
		counter++;
		send(user, "RP203", new PhomRespondHaPhomResponse(user, counter, phoms).toJSON());
		PhomHaPhomResponse others = new PhomHaPhomResponse(user, counter, phoms);
		table.tell(server, others.responseId, others.toJSON(), user);
	}

	private void discard(Session session, int card) {
		String user = session.user;
		List<Integer> hand = hands.get(user);
		if (!hand.contains(card) || inEaten(user, card)) {
			session.fault(table.type, FaultIds.SERVER_MESSAGE, "Không được đánh lá bài này.");
			return;
		}
		hand.remove((Integer) card);
		int round = moves / players.size() + 1;
		discards++;
		moves++;
		counter++;
		lastMover = user;
		lastCard = card;
		eatable = true;
		boolean over = laidDown.containsAll(players) || deck.isEmpty();
		turn = over ? "" : players.get((players.indexOf(user) + 1) % players.size());
		taken = laidThisTurn = false;
		send(user, "RP204", new PhomRespondMoveResponse(user, card, turn, false, counter, over, round, first, phoms(user))
				.toJSON());
		PhomMoveResponse others = new PhomMoveResponse(user, card, turn, false, counter, over, round, first);
		table.tell(server, others.responseId, others.toJSON(), user);
		if (over)
			finish(null);
	}

	/** The client asks the user to lay down now: he holds the flag and enough discards lie on the table. */
	private boolean mustLay(String user) {
		return seat(user) == flag && discards >= 3 * players.size();
	}

	/** "Ù": all his cards in hand but one at most are in phỏm. */
	private boolean u(String user) {
		int inPhom = 0;
		for (int[] phom : phoms(user))
			inPhom += phom.length;
		return hands.get(user).size() - inPhom <= 1;
	}

	/**
	 * The phỏm in the user's hand, the eaten ones first, as PhomLogic.getCacPhom finds them; it is
	 * asked again about the cards left over, and a phỏm sharing a card with an earlier one is
	 * skipped.
	 */
	private Vector<int[]> phoms(String user) {
		Vector<int[]> found = new Vector<int[]>();
		List<Integer> rest = new ArrayList<Integer>(hands.get(user));
		Vector<PhomVariable> kept = eaten.get(user);
		boolean more = true;
		while (more) {
			Vector<?> cac = PhomLogic.getCacPhom(cards(rest), kept);
			kept = null;
			more = false;
			for (int i = 0; cac != null && i < cac.size(); i++) {
				int[] phom = (int[]) cac.get(i);
				if (phom != null && rest.containsAll(list(phom))) {
					found.add(phom);
					rest.removeAll(list(phom));
					more = true;
				}
			}
		}
		return found;
	}

	private boolean inEaten(String user, int card) {
		for (PhomVariable phom : eaten.get(user))
			if (list(phom.cards).contains(card))
				return true;
		return false;
	}

	private int seat(String user) {
		return Arrays.asList(table.seats).indexOf(user);
	}

	/** The next seat after `from` whose player plays this round. */
	private int nextSeat(int from) {
		for (int i = 1; i <= table.seats.length; i++) {
			int next = (from + i) % table.seats.length;
			if (players.contains(table.seats[next]))
				return next;
		}
		return from;
	}

	@Override
	protected void left(String user) {
		abandon(user);
		int i = players.indexOf(user);
		players.remove(user);
		hands.remove(user);
		laidDown.remove(user);
		if (turn.equals(user) && !players.isEmpty()) {
			turn = players.get(i % players.size());
			taken = laidThisTurn = false;
		}
		counter++;
		PhomLeaveTableResponse leave = new PhomLeaveTableResponse(user, players.size() > 1 && (taken || !deck.isEmpty()),
				turn, false, table.host, counter);
		try {
			// toJSON leaves out the turn, which the table screen reads
			JSONObject json = new JSONObject(leave.toJSON());
			json.getJSONObject("plt").put("t", turn);
			table.tell(server, leave.responseId, json.toString(), user);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		// he may have drawn the last card
		if (players.size() < 2 || deck.isEmpty() && !taken)
			finish(null);
	}

	/** Ends the round: the Ù (if not null) wins, else the fewest points of the players with phỏm. */
	private void finish(String u) {
		Map<String, Integer> points = new HashMap<String, Integer>();
		Map<String, int[]> left = new HashMap<String, int[]>();
		for (String player : players) {
			List<Integer> rest = new ArrayList<Integer>(hands.get(player));
			if (player.equals(u))
				for (int[] phom : phoms(player))
					rest.removeAll(list(phom));
			int sum = 0;
			for (int card : rest)
				sum += card / 4;
			points.put(player, sum);
			left.put(player, cards(rest));
		}
		List<String> order = new ArrayList<String>(players);
		order.sort(Comparator.comparing((String player) -> !player.equals(u))
				.thenComparing(player -> laid.get(player).isEmpty()).thenComparing(points::get));
		String winner = order.get(0);
		int n = order.size();
		long[] won = new long[n], exp = new long[n], balances = new long[n];
		Vector<int[]> remaining = new Vector<int[]>();
		Vector<Vector<int[]>> laidPhoms = new Vector<Vector<int[]>>();
		Vector<String> mom = new Vector<String>();
		account(winner).money += pot;
		won[0] = pot;
		exp[0] = WIN_EXP * (n - 1);
		for (int i = 1; i < n; i++) {
			String player = order.get(i);
			boolean isMom = u == null && laid.get(player).isEmpty();
			if (isMom)
				mom.add(player);
			won[i] = -pay(player, winner, table.bet * (u != null ? U_BETS : isMom ? MOM_BETS : i));
			won[0] -= won[i];
			exp[i] = LOSS_EXP;
		}
		for (int i = 0; i < n; i++) {
			String player = order.get(i);
			record(player, i == 0, (int) exp[i]);
			balances[i] = account(player).money;
			remaining.add(left.get(player));
			laidPhoms.add(laid.get(player));
		}
		end();
		PhomFinishResponse finish = new PhomFinishResponse(order.toArray(new String[0]), won, exp, u != null ? 1 : 0, 0,
				table.id, balances, players.toArray(new String[0]), remaining, laidPhoms, mom.isEmpty() ? null : mom);
		table.tell(server, finish.responseId, finish.toJSON(), null);
	}

	private void send(String user, String actType, String body) {
		Session session = server.online.get(user);
		if (session != null)
			session.send(table.type, actType, body);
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
