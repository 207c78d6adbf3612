/*
 * Tests play the Phỏm table screen through its buttons while the GameServer moves the other seat,
 * and they read the activity's private state by reflection (hand, seat status, phỏm groups,
 * discard piles, result popups). The helpers build on each other: table() joins a free table and
 * waits for the other player's ready; deal() and dealt() wait until the hand has settled; step()
 * picks draw, lay down or discard from the buttons that are enabled; playToTheEnd() repeats step
 * until mPlaying reaches 2 and result popups exist. settle advances the main looper's clock while
 * polling, because delayed taps and card moves run on that looper. PhomRound.shuffle is shared
 * static state, so unseed puts a fresh Random back after every test and closes any extra
 * connection.
 */
package com.cydaro.activity;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.pokergame.Card;
import com.cydaro.popupwindow.SimplePopup;
import com.cydaro.utils.MGHelpMethods;
import com.quanedor.command.requests.phom.PhomStartTableRequest;
import com.quanedor.command.responses.phom.PhomFinishResponse;
import com.quanedor.data.Table;
import com.quanedor.game.bigtwo.PhomLogic;

import standin.GameServer;
import standin.Lobby;
import standin.PhomRound;

/**
 * The Phỏm table (P1-P7, G1, G11, G16 at Phỏm) through its screen, against the stand-in player who
 * sits down with a person alone at a table. The person deals first (10 cards); a test that needs a
 * certain deal seeds the stand-in's shuffle.
 */
public class PhomTableJobsTest extends AppTestCase {

	/**
	 * A second connection that a test opens for another seat; unseed disconnects it after the
	 * test.
	 */
	private XMPPConnection device;

	@After
	public void unseed() {
		// Without this reset, a seeded shuffle from one test would fix the deals of the tests
		// after it.
		PhomRound.shuffle = new Random();
		if (device != null)
			device.disconnect();
	}

	/** Like waitFor, but moves the main looper's clock on too (delayed taps, timers, card moves). */
	static void settle(String what, BooleanSupplier condition) {
		// Gives about 15 seconds of wall-clock time. Each pass moves the looper on by 50 ms of
		// virtual time and sleeps 10 ms of real time so server threads can deliver; a condition
		// that never holds fails the test with the given text.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Reads only fields declared on the object's own class, not inherited ones; a missing name
	 * becomes an AssertionError. The cast is unchecked, so a wrong T only shows up as a
	 * ClassCastException at the caller.
	 */
	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static List<Card> hand(PhomPlayGameActivity table) {
		// The activity's live list of dealt cards, read again on each call so waits see it change.
		return field(table, "mArrayCardListIsDeal");
	}

	static List<Integer> values(List<Card> cards) {
		List<Integer> values = new ArrayList<Integer>();
		for (Card card : cards)
			values.add(card.getCardValue());
		return values;
	}

	/**
	 * True when no card is mid-move; the helpers use it to wait for card animations to finish.
	 */
	static boolean still(List<Card> cards) {
		for (Card card : cards)
			if (card.isMoveStatus())
				return false;
		return true;
	}

	static boolean enabled(PhomPlayGameActivity table, int id) {
		return table.findViewById(id).isEnabled();
	}

	static String string(int id) {
		return app().getString(id);
	}

	/** Through the lists to a free table of the first normal room; the stand-in player sits and readies. */
	static PhomPlayGameActivity table(String user) throws Exception {
		joinAFreeTable(user);
		PhomPlayGameActivity table = follow(PhomPlayGameActivity.class);
		// Seat 1 holds the other player, and a status of 1 there is read as ready.
		settle("the stand-in player ready", () -> ((int[]) field(table, "mStatusArray"))[1] == 1);
		return table;
	}

	/** Picks a free table of the first normal room; the app then starts its screen. */
	static void joinAFreeTable(String user) throws Exception {
		ChooseTableActivity tables = LobbyJobsTest.tables(LobbyJobsTest.rooms(LobbyJobsTest.game(user, 0),
				LobbyJobsTest.NORMAL), 0);
		// Uses the table list from the last tables response; the first table with no players that
		// is not locked is picked, and its index is also its position in the gallery. If every
		// table is taken, the scan runs past the end of the array.
		Table[] list = GeneralCommand.getMGCommon().getGetTablesResponse().getTables();
		int t = 0;
		while (list[t].playerQuantity > 0 || list[t].locked)
			t++;
		LobbyJobsTest.pick(tables, R.id.choice_table_gallery, t);
	}

	/** The host deals: 10 cards, the phỏm first. */
	static void deal(PhomPlayGameActivity table) {
		// Precondition: the button reads "deal", meaning the app's user hosts this table.
		assertEquals(string(R.string.game_deal), text(table, R.id.deal_card_but));
		click(table, R.id.deal_card_but);
		dealt(table, 10);
	}

	static void dealt(PhomPlayGameActivity table, int cards) {
		// Dealing counts as done only when the hand has the expected size, no card is moving and
		// the deck image is gone.
		settle(cards + " cards dealt", () -> hand(table).size() == cards && still(hand(table))
				&& table.findViewById(R.id.card_back_img).getVisibility() == View.GONE);
		assertEquals(View.GONE, table.findViewById(R.id.deal_card_but).getVisibility());
	}

	/** Taps a card of the hand; it rises and is chosen. */
	static void tap(PhomPlayGameActivity table, int value) {
		// The lookup is given a copy of the hand. A tap toggles the card, so the wait is for its
		// chosen state to flip; tapping a chosen card unchooses it.
		Card card = MGHelpMethods.getCardByValue(value, new ArrayList<Card>(hand(table)));
		boolean chosen = card.isChooseStatus();
		card.performClick();
		settle("card " + value + " tapped", () -> card.isChooseStatus() != chosen && still(hand(table)));
	}

	/** The highest card of the hand that is in none of the phỏm the server named. */
	@SuppressWarnings("unchecked")
	static int highestFree(PhomPlayGameActivity table) {
		// Casting to Integer makes remove drop the card by value, not by index. Every card named
		// in a phỏm is removed and the highest of the rest is returned; if every card is in a
		// phỏm, get() throws.
		List<Integer> free = values(hand(table));
		for (int[] phom : (Vector<int[]>) field(table, "mWePHom"))
			for (int card : phom)
				free.remove((Integer) card);
		return free.stream().max(Integer::compare).get();
	}

	static void discard(PhomPlayGameActivity table, int value) {
		int size = hand(table).size();
		tap(table, value);
		click(table, R.id.action_play_card_but);
		// A discard is done when the hand is exactly one card shorter and has stopped moving.
		settle("discard of " + value, () -> hand(table).size() == size - 1 && still(hand(table)));
		assertFalse(values(hand(table)).contains(value));
	}

	static void draw(PhomPlayGameActivity table) {
		int size = hand(table).size();
		click(table, R.id.action_receive_but);
		settle("a card drawn", () -> hand(table).size() == size + 1 && still(hand(table)));
		// If the server's table has no round left after the draw, the draw ended the round, so the
		// helper waits for the results instead of returning.
		synchronized (GameServer.running()) {
			if (GameServer.running().lobby.tableOf(MGConstant.TEST_USERNAME).round != null)
				return;
		}
		settle("the results of Ù at the draw", () -> finished(table));   // they follow the card drawn
	}

	static boolean layDownAsked(PhomPlayGameActivity table) {
		// The eat button also serves to lay down; it is in that mode when it is enabled and
		// labelled ha_phom.
		return enabled(table, R.id.action_eat_but) && string(R.string.ha_phom).equals(text(table, R.id.action_eat_but));
	}

	/** Waits for the person's next step and plays it plainly: draw, lay down when asked, discard. */
	static void step(PhomPlayGameActivity table) {
		// Waits until some action is possible or the round is over. Laying down is checked first,
		// then drawing; otherwise the highest card outside the phỏm is discarded.
		settle("the person's turn or the end", () -> enabled(table, R.id.action_receive_but) || layDownAsked(table)
				|| enabled(table, R.id.action_play_card_but) || finished(table));
		if (finished(table))
			return;
		if (layDownAsked(table))
			layDown(table);
		else if (enabled(table, R.id.action_receive_but))
			draw(table);
		else
			discard(table, highestFree(table));
	}

	static void layDown(PhomPlayGameActivity table) {
		click(table, R.id.action_eat_but);
		// Laying down is done when the eat button has its usual label back and no card is moving.
		settle("laid down", () -> string(R.string.action_eat_hint).equals(text(table, R.id.action_eat_but))
				&& still(hand(table)));
	}

	static boolean finished(PhomPlayGameActivity table) {
		// An mPlaying value of 2 is read as the round being over.
		return (int) field(table, "mPlaying") == 2;
	}

	/** Plays plainly until the round's results are shown. */
	static PhomFinishResponse playToTheEnd(PhomPlayGameActivity table) {
		while (!finished(table))
			step(table);
		// The round ends before its popups appear, so this waits until mPoplist has at least one
		// entry.
		settle("the results", () -> !((List<?>) field(table, "mPoplist")).isEmpty());
		return GeneralCommand.getMGPhom().getPhomFinishResponse();
	}

	/** The texts of the result popups of one kind (310 money, 318 Ù or móm) at a seat (400-403). */
	static List<String> labels(PhomPlayGameActivity table, int kind, int seat) {
		List<String> texts = new ArrayList<String>();
		// Popups are filtered on their private kind and seat, and the text comes from each popup's
		// simple_pop view.
		for (SimplePopup popup : (List<SimplePopup>) field(table, "mPoplist"))
			if ((int) field(popup, "mKind") == kind && (int) field(popup, "mPos") == seat)
				texts.add(((TextView) ((View) field(popup, "mView")).findViewById(R.id.simple_pop)).getText().toString());
		return texts;
	}

	static long balance(String user) {
		// The balance is read under the running server's lock.
		synchronized (GameServer.running()) {
			return GameServer.running().users.get(user).account.money;
		}
	}

	/** A ready that reaches the app before the table screen exists (a slow phone) shows on that screen. */
	@Test
	public void aReadyBeforeTheScreenShowsOnIt() throws Exception {
		// Only joins, without opening the screen, so the server can record the other player's
		// ready before the table activity exists.
		joinAFreeTable("phomslow");
		waitFor("the stand-in player ready on the server", () -> {
			synchronized (GameServer.running()) {
				standin.Table at = GameServer.running().lobby.tableOf("phomslow");
				return at != null && !at.ready.isEmpty();
			}
		});
		// waitFor serves here as a plain half-second delay before the screen is opened.
		long end = System.currentTimeMillis() + 500;
		waitFor("the ready at the app", () -> System.currentTimeMillis() > end);
		PhomPlayGameActivity table = follow(PhomPlayGameActivity.class);
		settle("the stand-in player ready", () -> ((int[]) field(table, "mStatusArray"))[1] == 1);
	}

	@Test
	public void readyAndDeal() throws Exception {
		device = device("phomhost", "secret1");
		// Another connection sits first at a table of the normal room, so it hosts; the app's user
		// then picks that same table index.
		int t = LobbyJobsTest.sit(device, 0, Lobby.NORMAL);
		ChooseTableActivity tables = LobbyJobsTest.tables(LobbyJobsTest.rooms(LobbyJobsTest.game("phomready", 0),
				LobbyJobsTest.NORMAL), 0);
		LobbyJobsTest.pick(tables, R.id.choice_table_gallery, t);
		PhomPlayGameActivity table = follow(PhomPlayGameActivity.class);
		assertEquals(string(R.string.game_ready), text(table, R.id.deal_card_but));
		click(table, R.id.deal_card_but);
		settle("ready", () -> string(R.string.game_unready).equals(text(table, R.id.deal_card_but)));
		String[] names = field(table, "mUserNames");
		// Every named seat other than the host must be ready; empty names are empty seats.
		settle("all others ready", () -> {
			int[] status = field(table, "mStatusArray");
			for (int i = 1; i < 4; i++)
				if (!names[i].isEmpty() && !names[i].equals("phomhost") && status[i] != 1)
					return false;
			return true;
		});
		// The host connection asks the server to start the table and waits for the reply named
		// there.
		LobbyJobsTest.ask(device, Message.Type.phom, "RQ154", new PhomStartTableRequest("phomhost", MGConstant.TABLE_ID)
				.toJSON(), "RP189");
		dealt(table, 9);   // the host deals to himself first, 10 cards
		Vector<int[]> phoms = field(table, "mWePHom");
		List<Integer> tinted = new ArrayList<Integer>();
		for (int[] phom : phoms) {
			assertTrue(PhomLogic.isValidArray(phom));
			for (int card : phom)
				tinted.add(card);
		}
		// The first tinted.size() cards must be the phỏm cards in the server's order, each with
		// one child view as its tint; the other cards must have none.
		for (int i = 0; i < 9; i++) {
			Card card = hand(table).get(i);
			assertEquals(i < tinted.size(), card.getChildCount() == 1);   // the phỏm's tint over the card
			if (i < tinted.size())
				assertEquals((int) tinted.get(i), card.getCardValue());
		}
	}

	@Test
	public void discardOneCard() throws Exception {
		PhomPlayGameActivity table = table("phomdiscard");
		deal(table);
		// After dealing, the host holds 10 cards and must discard first, so drawing is not yet
		// allowed.
		assertTrue(enabled(table, R.id.action_play_card_but));
		assertFalse(enabled(table, R.id.action_receive_but));
		click(table, R.id.action_play_card_but);
		// Playing with nothing chosen only shows a toast.
		assertEquals(string(R.string.no_card_choosen), ShadowToast.getTextOfLatestToast());
		List<Integer> cards = values(hand(table));
		tap(table, cards.get(0));
		tap(table, cards.get(1));
		click(table, R.id.action_play_card_but);
		// Two chosen cards are refused too, with a toast asking for exactly one.
		assertEquals(string(R.string.only_one_card_played), ShadowToast.getTextOfLatestToast());
		click(table, R.id.action_unselect_but);
		// Unselect must empty the selection list before the real discard.
		settle("nothing chosen", () -> ((List<?>) field(table, "mSelectedCardArray")).isEmpty());
		int card = highestFree(table);
		discard(table, card);
		// Pile 0 of mCardsPlay holds this player's own discards.
		List<Card> discards = ((List<Card>[]) field(table, "mCardsPlay"))[0];
		assertEquals(card, discards.get(0).getCardValue());
		assertFalse(enabled(table, R.id.action_play_card_but));
		assertTrue(enabled(table, R.id.action_unselect_but));
	}

	@Test
	public void drawACard() throws Exception {
		PhomPlayGameActivity table = table("phomdraw");
		deal(table);
		discard(table, highestFree(table));
		// Drawing is enabled only once the other seat has discarded, and eating is enabled at the
		// same time.
		settle("the stand-in player's discard", () -> enabled(table, R.id.action_receive_but));
		assertTrue(enabled(table, R.id.action_eat_but));
		draw(table);
		// The card the server reports as drawn must now be in the hand.
		int drawn = GeneralCommand.getMGPhom().getPhomRespondReceiveCardResponse().card;
		assertTrue(values(hand(table)).contains(drawn));
		assertTrue(enabled(table, R.id.action_play_card_but));
		assertFalse(enabled(table, R.id.action_receive_but));
	}

	@Test
	public void eatTheLastDiscard() throws Exception {
		PhomRound.shuffle = new Random(6);   // the stand-in player's first discard makes a phỏm with two of the person's cards
		PhomPlayGameActivity table = table("phomeat");
		deal(table);
		discard(table, highestFree(table));
		settle("the stand-in player's discard", () -> enabled(table, R.id.action_eat_but));
		int discard = GeneralCommand.getMGPhom().getPhomMoveResponse().card;
		List<Integer> cards = values(hand(table));
		int[] eat = null, wrong = null;
		// Each pair of hand cards is tried with the discard, sorted. eat keeps the last pair that
		// forms a valid phỏm and wrong keeps the last pair that does not; the test assumes both
		// exist.
		for (int i = 0; i < cards.size(); i++)
			for (int j = i + 1; j < cards.size(); j++) {
				int[] phom = { cards.get(i), cards.get(j), discard };
				Arrays.sort(phom);
				if (PhomLogic.isValidArray(phom))
					eat = new int[] { cards.get(i), cards.get(j) };
				else
					wrong = new int[] { cards.get(i), cards.get(j) };
			}
		assertNotNull(eat);
		// First one wrong card and then both are refused; the toast reset makes sure the second
		// assertion sees a new toast, not the old one.
		tap(table, wrong[0]);
		click(table, R.id.action_eat_but);
		assertEquals(string(R.string.game_card_is_not_true), ShadowToast.getTextOfLatestToast());
		tap(table, wrong[1]);
		ShadowToast.reset();
		click(table, R.id.action_eat_but);
		assertEquals(string(R.string.game_card_is_not_true), ShadowToast.getTextOfLatestToast());
		click(table, R.id.action_unselect_but);
		settle("nothing chosen", () -> ((List<?>) field(table, "mSelectedCardArray")).isEmpty() && still(hand(table)));
		String robot = ((String[]) field(table, "mUserNames"))[1];
		// Balances are taken just before eating: eating moves one BET_MONEY from the other player
		// to the eater.
		long mine = balance("phomeat"), his = balance(robot);
		tap(table, eat[0]);
		tap(table, eat[1]);
		click(table, R.id.action_eat_but);
		// After eating, the hand is back to 10 cards.
		settle("the card eaten", () -> hand(table).size() == 10 && still(hand(table)));
		assertTrue(values(hand(table)).contains(discard));
		Vector<int[]> phoms = field(table, "mWePHom");
		// The eaten phỏm is shown as the first three cards of the hand.
		assertTrue(values(hand(table)).subList(0, 3).containsAll(List.of(eat[0], eat[1], discard)));
		assertEquals(3, phoms.get(0).length);
		long bet = MGConstant.BET_MONEY;
		assertEquals(mine + bet, balance("phomeat"));
		assertEquals(his - bet, balance(robot));
		TextView ate = (TextView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.exchange);
		assertEquals("" + -bet, ate.getText().toString());   // the last "ăn gà" popup: the robot's loss
		assertTrue(enabled(table, R.id.action_play_card_but));
	}

	@Test
	public void layDownThePhom() throws Exception {
		PhomPlayGameActivity table = table("phomlay");
		deal(table);
		// Plays plainly until the lay-down mode comes up; discarding stays disabled until the
		// player lays down.
		while (!layDownAsked(table))
			step(table);
		assertFalse(enabled(table, R.id.action_play_card_but));
		Vector<int[]> phoms = field(table, "mWePHom");
		int inPhom = 0;
		for (int[] phom : phoms)
			inPhom += phom.length;
		// The hand must begin with the phỏm cards in the order the server named them.
		List<Integer> first = values(hand(table)).subList(0, inPhom);
		List<Integer> expected = new ArrayList<Integer>();
		for (int[] phom : phoms)
			for (int card : phom)
				expected.add(card);
		assertEquals(expected, first);
		layDown(table);
		// After laying down, only the cards outside any phỏm stay in the hand; the laid cards go
		// to pile 0 of mCardsPhom in the same order.
		assertEquals(10 - inPhom, hand(table).size());
		List<Card> laid = ((List<Card>[]) field(table, "mCardsPhom"))[0];
		assertEquals(expected, values(laid));
		assertTrue(enabled(table, R.id.action_play_card_but));
	}

	@Test
	public void clearAFinishedRound() throws Exception {
		PhomPlayGameActivity table = table("phomclear");
		deal(table);
		playToTheEnd(table);
		// Once the results are shown, the button reads "continue"; tapping it clears the board and
		// the popups at once and brings back "deal".
		assertEquals(string(R.string.game_continue), text(table, R.id.deal_card_but));
		ViewGroup board = (ViewGroup) table.findViewById(R.id.card_is_played_view);
		click(table, R.id.deal_card_but);
		assertEquals(0, board.getChildCount());
		assertTrue(((List<?>) field(table, "mPoplist")).isEmpty());
		assertEquals(string(R.string.game_deal), text(table, R.id.deal_card_but));
		// A second deal shows that a new round starts after the clearing.
		settle("the stand-in player ready again", () -> ((int[]) field(table, "mStatusArray"))[1] == 1);
		deal(table);
	}

	/** G16 from the table list: a whole round against the stand-in player, who ends "móm" in this deal. */
	@Test
	public void wholeRoundToTheResults() throws Exception {
		PhomRound.shuffle = new Random(0);
		PhomPlayGameActivity table = table("phomround");
		String robot = ((String[]) field(table, "mUserNames"))[1];
		deal(table);
		PhomFinishResponse results = playToTheEnd(table);
		// In this deal the app's user finishes first and the other player is the only one left
		// móm.
		assertEquals(List.of("phomround", robot), Arrays.asList(results.order));
		assertEquals(List.of(robot), results.userMoms);
		assertEquals(0, results.winType);
		long bet = MGConstant.BET_MONEY;
		// Seat 400 gets a single money label of plus four bets and seat 402 one of minus four
		// bets, and only 402 gets an Ù or móm label.
		assertEquals(List.of("+" + MGHelpMethods.formatMoney(4 * bet, false, true)), labels(table, 310, 400));
		assertEquals(List.of("-" + MGHelpMethods.formatMoney(4 * bet, false, true)), labels(table, 310, 402));
		assertEquals(List.of(string(R.string.phom_result_chay).toUpperCase()), labels(table, 318, 402));
		assertTrue(labels(table, 318, 400).isEmpty());
		assertEquals(4 * bet, results.winningMoney[0]);
		assertEquals(-4 * bet, results.winningMoney[1]);
		// The app's own balance must match the server, and the right-hand coin label must show the
		// other player's balance as the server holds it.
		assertEquals(balance("phomround"), results.accounts[0]);
		assertEquals(MGHelpMethods.formatMoney(balance(robot), true, true), text(table, R.id.right_coin));
		int left = 0;
		// Null entries count as zero cards; the board must show exactly one view per remaining
		// card.
		for (Object cards : results.remainingCards)
			left += cards != null ? ((int[]) cards).length : 0;
		assertEquals(left, ((ViewGroup) table.findViewById(R.id.card_is_played_view)).getChildCount());
	}

	@Test
	public void leaveThePhomTable() throws Exception {
		PhomPlayGameActivity table = table("phomleave");
		// Leaving asks for confirmation first; after agreeing, the activity finishes and the
		// in-table flag is cleared.
		click(table, R.id.header_right_two_table);
		dialogShowing(R.id.dialog_mesg, string(R.string.request_exit_table)).findViewById(R.id.agree).performClick();
		settle("the table closed", () -> table.isFinishing());
		assertFalse(MGConstant.IS_IN_TABLE);
	}

	@Test
	public void chatAtThePhomTable() throws Exception {
		PhomPlayGameActivity table = table("phomchat");
		// The chat button opens a popup; after sending, the latest popup must be the bubble
		// showing the same text.
		click(table, R.id.header_right_three_table);
		View chat = shadowOf(app()).getLatestPopupWindow().getContentView();
		((EditText) chat.findViewById(R.id.chat_input)).setText("chào cả bàn");
		chat.findViewById(R.id.chat_send_but).performClick();
		settle("the bubble", () -> {
			View bubble = shadowOf(app()).getLatestPopupWindow().getContentView();
			TextView text = (TextView) bubble.findViewById(R.id.simple_pop);
			return text != null && "chào cả bàn".equals(text.getText().toString());
		});
	}
}
