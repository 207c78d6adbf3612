package com.cydaro.activity;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static com.cydaro.activity.LobbyJobsTest.*;
import static com.cydaro.activity.TableJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;

import android.view.View;
import android.view.ViewGroup;

import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.pokergame.Card;
import com.cydaro.utils.MGHelpMethods;
import com.quanedor.command.requests.tlmn.TLMNDoExitRequest;
import com.quanedor.command.requests.tlmn.TLMNJoinTableRequest;
import com.quanedor.command.requests.tlmn.TLMNMoveRequest;
import com.quanedor.command.requests.tlmn.TLMNReadyRequest;
import com.quanedor.command.requests.tlmn.TLMNSendDenyRequest;
import com.quanedor.command.requests.tlmn.TLMNStartTableRequest;
import com.quanedor.command.responses.tlmn.TLMNDealCardResponse;
import com.quanedor.command.responses.tlmn.TLMNIgnoreResponse;
import com.quanedor.command.responses.tlmn.TLMNMoveResponse;
import com.quanedor.command.responses.tlmn.TLMNReadyInfoResponse;
import com.quanedor.game.bigtwo.TLMNLogic;
import com.quanedor.game.bigtwo.Variable;

import standin.GameServer;
import standin.Lobby;

/**
 * The Tiến lên round at the table screen (T1-T7, G16): against the stand-in player from the table
 * list to the results, and against a rival (a device that hosts and plays what the test picks
 * from its dealt hand), whatever the deal. The hand is read from the screen's own fields.
 */
public class TlmnTableJobsTest extends AppTestCase {

	@After
	public void devicesLeave() {
		leaveDevices();
	}

	/** The cards in the app's hand, raised or not. */
	static List<Card> hand(TLMNPlayGameActivity table) {
		return field(table, "mCardRemains");
	}

	static int[] values(List<Card> cards) {
		int[] values = new int[cards.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = cards.get(i).getCardValue();
		Arrays.sort(values);
		return values;
	}

	/** The raised cards of the hand. */
	static int[] selected(TLMNPlayGameActivity table) {
		return values(hand(table).stream().filter(Card::isChooseStatus).toList());
	}

	/** No card of the hand is moving. */
	static boolean still(TLMNPlayGameActivity table) {
		for (Card card : hand(table))
			if (card.isMoveStatus())
				return false;
		return true;
	}

	static boolean myTurn(TLMNPlayGameActivity table) {
		return table.findViewById(R.id.action_play_card_but).isEnabled() && still(table);
	}

	static int counter(TLMNPlayGameActivity table) {
		return field(table, "mTurnCounter");
	}

	/** Taps the hand's cards of these values (T3): they are raised. */
	static void select(TLMNPlayGameActivity table, int... values) {
		for (Card card : new ArrayList<Card>(hand(table)))
			if (Arrays.stream(values).anyMatch(v -> v == card.getCardValue()))
				card.performClick();
		settle("the cards raised", () -> Arrays.equals(values, selected(table)) && still(table));
	}

	/** The host's deal: the 13 cards of the app's hand come in. */
	static void dealt(TLMNPlayGameActivity table) {
		settle("13 cards", () -> hand(table).size() == 13 && still(table));
	}

	static boolean finished(TLMNPlayGameActivity table) {
		View button = table.findViewById(R.id.deal_card_but);
		return button.isShown() && string(R.string.game_continue).equals(text(table, R.id.deal_card_but));
	}

	@Test
	public void readyAndNotReady() throws Exception {
		XMPPConnection host = player("tlreadyh");
		BlockingQueue<String[]> heard = hear(host);
		TLMNPlayGameActivity table = atTableOf("tlready", host);
		assertEquals(string(R.string.game_ready), text(table, R.id.deal_card_but));
		click(table, R.id.deal_card_but);
		assertEquals(string(R.string.game_unready), text(table, R.id.deal_card_but));
		assertEquals(List.of("tlready"), Arrays.asList(TLMNReadyInfoResponse.fromJSON(next(heard, "RP158")).readyUsers));
		click(table, R.id.deal_card_but);
		assertEquals(string(R.string.game_ready), text(table, R.id.deal_card_but));
		String[] ready = TLMNReadyInfoResponse.fromJSON(next(heard, "RP158")).readyUsers;
		assertTrue(ready == null || ready.length == 0);
	}

	/** T1 at the first join: a player who readied, then became host as the host left, shows as host and not ready. */
	@Test
	public void firstJoinTellsTheHostFromTheReady() throws Exception {
		ChooseTableActivity tables = tableList("tlhost");
		XMPPConnection first = player("tlhosta"), second = player("tlhostb");
		int t = sit(first, TLMN, Lobby.NORMAL);
		standin.Table at;
		synchronized (GameServer.running()) {
			at = GameServer.running().lobby.tableOf("tlhosta");
		}
		ask(second, Message.Type.tlmn, "RQ130", new TLMNJoinTableRequest("tlhostb", Lobby.NORMAL, at.id, false, null).toJSON(), "RP164");
		ask(second, Message.Type.tlmn, "RQ133", new TLMNReadyRequest("tlhostb", at.id, true).toJSON(), "RP162");
		send(first, Message.Type.tlmn, "RQ131", new TLMNDoExitRequest("tlhosta", at.id).toJSON());
		waitFor("tlhostb host, he and the stand-in player ready", () -> {
			synchronized (GameServer.running()) {
				return at.host.equals("tlhostb") && at.ready.size() == 2;
			}
		});
		pick(tables, R.id.choice_table_gallery, t);
		TLMNPlayGameActivity table = follow(TLMNPlayGameActivity.class);
		assertSeated(table, "tlhostb", "100K$", true);
		assertEquals(0, ((int[]) field(table, "mStatusArray"))[Arrays.asList((String[]) field(table, "mUserNames")).indexOf("tlhostb")]);
	}

	@Test
	public void dealThirteenCards() throws Exception {
		TLMNPlayGameActivity table = withStandIn("tldeal");
		String standIn = standIn(table);
		// the stand-in player is ready: his seat has the green frame
		View frame = table.findViewById(id(seatOf(table, standIn) + "_user_status"));
		assertEquals(R.drawable.avatar_frame_green, shadowOf(frame.getBackground()).getCreatedFromResId());
		assertEquals(string(R.string.game_deal), text(table, R.id.deal_card_but));
		click(table, R.id.deal_card_but);
		String deposit = "-" + MGHelpMethods.formatMoney(MGConstant.BET_MONEY, false, true);
		settle("the bets deposited", () -> shownTexts(R.id.simple_pop).equals(List.of(deposit, deposit)));
		dealt(table);
		assertFalse(table.findViewById(R.id.deal_card_but).isShown());
		int[] cards = values(hand(table));
		assertEquals(13, Arrays.stream(cards).distinct().filter(c -> c >= 12 && c <= 63).count());
		for (Card card : hand(table))
			assertEquals(face(card.getCardValue()), shadowOf(card.getBackground()).getCreatedFromResId());
		String turn = field(table, "mTurn");
		assertTrue(turn.equals("tldeal") || turn.equals(standIn));
	}

	static int face(int card) {
		return app().getResources().getIdentifier("card_" + card, "drawable", app().getPackageName());
	}

	private XMPPConnection rival;
	private BlockingQueue<String[]> heard;
	private int counter;
	private int[] rivalHand;

	/**
	 * The app's turn to beat a single of the rival, a device that hosts: the app readies, the rival
	 * deals, and (after the app's lowest card if the app leads) plays a card that some of the app's
	 * cards beat and some do not.
	 */
	TLMNPlayGameActivity turnToBeat(String user) throws Exception {
		rival = player(user + "r");
		heard = hear(rival);
		TLMNPlayGameActivity table = atTableOf(user, rival);
		click(table, R.id.deal_card_but);
		next(heard, "RP158");
		send(rival, Message.Type.tlmn, "RQ134", new TLMNStartTableRequest(name(rival), MGConstant.TABLE_ID).toJSON());
		TLMNDealCardResponse deal = TLMNDealCardResponse.fromJSON(next(heard, "RP153"));
		rivalHand = deal.cards;
		counter = deal.turnCounter;
		dealt(table);
		if (deal.turn.equals(user)) {
			select(table, values(hand(table))[0]);
			click(table, R.id.action_play_card_but);
			appPlayed();
			settle("the card played", () -> hand(table).size() == 12 && still(table));
		}
		int[] mine = values(hand(table));
		int card = Arrays.stream(rivalHand).filter(c -> c > mine[0] && c < mine[mine.length - 1]).findFirst().getAsInt();
		rivalPlays(card);
		settle("the app's turn", () -> myTurn(table));
		assertArrayEquals(new int[] { card }, field(table, "mCardOpp"));
		return table;
	}

	/** The move of the app that the rival hears. */
	TLMNMoveResponse appPlayed() throws Exception {
		TLMNMoveResponse move = TLMNMoveResponse.fromJSON(next(heard, "RP155"));
		counter = move.turnCounter;
		return move;
	}

	void rivalPlays(int... cards) throws Exception {
		Variable type = new Variable();
		assertTrue(TLMNLogic.checkValidCards(cards, null, type));
		send(rival, Message.Type.tlmn, "RQ138",
				new TLMNMoveRequest(name(rival), MGConstant.TABLE_ID, cards, type.moveType, name(rival), counter).toJSON());
		counter = TLMNMoveResponse.fromJSON(next(heard, "RP155")).turnCounter;
	}

	void rivalSkips() throws Exception {
		send(rival, Message.Type.tlmn, "RQ135", new TLMNSendDenyRequest(name(rival), MGConstant.TABLE_ID, counter).toJSON());
		counter = TLMNIgnoreResponse.fromJSON(next(heard, "RP150")).turnCounter;
	}

	/** The app's lowest card that beats the single on the table. */
	static int beating(TLMNPlayGameActivity table) {
		int onTable = ((int[]) field(table, "mCardOpp"))[0];
		return Arrays.stream(values(hand(table))).filter(c -> c > onTable).findFirst().getAsInt();
	}

	@Test
	public void playACardThatBeats() throws Exception {
		TLMNPlayGameActivity table = turnToBeat("tlplay");
		int card = beating(table);
		select(table, card);
		click(table, R.id.action_play_card_but);
		TLMNMoveResponse move = appPlayed();
		assertEquals("tlplay", move.userName);
		assertArrayEquals(new int[] { card }, move.cards);
		settle("the card on the table", () -> !Arrays.stream(values(hand(table))).anyMatch(c -> c == card) && still(table));
		assertEquals(name(rival), field(table, "mTurn"));
		assertFalse(table.findViewById(R.id.action_play_card_but).isEnabled());
	}

	@Test
	public void playsTheClientRefuses() throws Exception {
		TLMNPlayGameActivity table = turnToBeat("tlrefused");
		int turnCounter = counter(table);
		int[] mine = values(hand(table));
		select(table, mine[0], mine[mine.length - 1]);   // two cards of different ranks
		click(table, R.id.action_play_card_but);
		dialogShowing(R.id.dialog_mesg, string(R.string.game_card_is_not_true)).dismiss();
		click(table, R.id.action_unselect_all_but);   // T5
		settle("the cards lowered", () -> selected(table).length == 0 && still(table));
		select(table, mine[0]);   // lower than the card on the table
		click(table, R.id.action_play_card_but);
		dialogShowing(R.id.dialog_mesg, string(R.string.game_card_is_not_greater_than_opponent)).dismiss();
		assertEquals(turnCounter, counter(table));   // nothing was sent
		assertTrue(myTurn(table));
	}

	@Test
	public void suggest() throws Exception {
		TLMNPlayGameActivity table = turnToBeat("tlsuggest");
		int card = beating(table);
		click(table, R.id.action_suggest_but);
		settle("the suggestion raised", () -> Arrays.equals(new int[] { card }, selected(table)) && still(table));
		click(table, R.id.action_play_card_but);
		appPlayed();
		rivalSkips();
		settle("a new trick for the app", () -> myTurn(table) && field(table, "mCardOpp") == null);
		select(table, values(hand(table))[0]);
		click(table, R.id.action_suggest_but);   // nothing to beat: the suggestion lowers the cards
		settle("the cards lowered", () -> selected(table).length == 0 && still(table));
	}

	@Test
	public void skipATurn() throws Exception {
		TLMNPlayGameActivity table = turnToBeat("tlskip");
		click(table, R.id.action_skip_turn_but);
		TLMNIgnoreResponse skip = TLMNIgnoreResponse.fromJSON(next(heard, "RP150"));
		assertEquals("tlskip", skip.userName);
		assertEquals(name(rival), skip.turn);
		assertTrue(skip.newTurn);   // the rival leads the next trick
		settle("the trick cleared", () -> name(rival).equals(field(table, "mTurn"))
				&& ((ViewGroup) table.findViewById(R.id.card_is_played_view)).getChildCount() == hand(table).size());
		assertFalse(table.findViewById(R.id.action_skip_turn_but).isEnabled());
	}

	@Test
	public void whoLeadsANewTrickMustPlay() throws Exception {
		TLMNPlayGameActivity table = turnToBeat("tllead");
		select(table, beating(table));
		click(table, R.id.action_play_card_but);
		appPlayed();
		rivalSkips();
		settle("a new trick for the app", () -> myTurn(table) && field(table, "mCardOpp") == null);
		int lowest = values(hand(table))[0];
		select(table, lowest);
		click(table, R.id.action_skip_turn_but);   // the client sends it; the stand-in drops it
		click(table, R.id.action_play_card_but);   // with the same counter, so accepted
		String[] after = nextOf(heard, "RP150", "RP155");
		assertEquals("RP155", after[0]);
		assertArrayEquals(new int[] { lowest }, TLMNMoveResponse.fromJSON(after[1]).cards);
	}

	/**
	 * G16: from the table list, a whole round against the stand-in player, who leads his lowest
	 * card in a new trick and skips otherwise; the app leads its lowest card and beats with the
	 * suggestion, so it wins. The results: the remaining hand, the money labels with the medals,
	 * the balances.
	 */
	@Test
	public void wholeRoundAgainstTheStandIn() throws Exception {
		TLMNPlayGameActivity table = withStandIn("tlround");
		String standIn = standIn(table);
		long bet = MGConstant.BET_MONEY;
		click(table, R.id.deal_card_but);
		dealt(table);
		int acted = -2;
		while (true) {
			int last = acted;
			settle("the app's turn or the end", () -> finished(table) || myTurn(table) && counter(table) >= last + 2);
			if (finished(table))
				break;
			acted = counter(table);
			if (field(table, "mCardOpp") == null) {
				select(table, values(hand(table))[0]);
			} else {
				click(table, R.id.action_suggest_but);
				settle("the suggestion", () -> selected(table).length > 0 && still(table));
			}
			click(table, R.id.action_play_card_but);
		}
		settle("the money labels", () -> shownTexts(R.id.simple_pop).size() == 2);
		String won = MGHelpMethods.formatMoney(bet, false, true);
		assertEquals(List.of("+" + won, "-" + won), shownTexts(R.id.simple_pop).stream().sorted().toList());
		assertEquals(2, allShown(R.id.order_img).size());
		assertEquals(MGHelpMethods.formatMoney(GameServer.START_BALANCE + bet, false, true),
				text(table, R.id.header_general_game_coin_value_tv));
		long standInBalance;
		synchronized (GameServer.running()) {
			standInBalance = GameServer.running().users.get(standIn).account.money;
		}
		assertEquals(MGHelpMethods.formatMoney(standInBalance, true, true), text(table, id(seatOf(table, standIn) + "_coin")));
		int[] left = GeneralCommand.getMGTLMN().getTLMNFinishResponse().remainingCards.get(0);
		ViewGroup shown = (ViewGroup) table.findViewById(R.id.card_is_played_view);
		settle("the stand-in's remaining hand", () -> shown.getChildCount() == left.length);
		for (int i = 0; i < left.length; i++)
			assertEquals(face(left[i]), shadowOf(shown.getChildAt(i).getBackground()).getCreatedFromResId());
	}
}
