package com.cydaro.activity;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static com.cydaro.activity.LobbyJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.quanedor.command.requests.bacay.BaCayStartTableRequest;
import com.quanedor.command.requests.cao.CaoStartTableRequest;
import com.quanedor.data.Table;

import standin.GameServer;
import standin.Lobby;

/**
 * Bài cào and Ba cây tables (C1-C4, G1, G16) through each table screen against the stand-in
 * server and its stand-in player, whatever the shuffle: the cards are read from the faces shown.
 */
public class CaoBaCayTableJobsTest extends AppTestCase {

	/** By the game chooser's gallery position (LobbyJobsTest.GAMES). */
	static final int CAO = 2, BACAY = 3;

	/** From the table list to table `t` of the first normal room (-1: the first free one); returns its screen. */
	static Activity table(String user, int game, int t) throws Exception {
		ChooseTableActivity tables = tables(rooms(game(user, game), NORMAL), 0);
		Table[] list = GeneralCommand.getMGCommon().getGetTablesResponse().getTables();
		if (t < 0)
			while (list[++t].playerQuantity > 0 || list[t].locked)
				;
		pick(tables, R.id.choice_table_gallery, t);
		return follow(TABLES.get(game));
	}

	/** Waits until the seat of `name` shows him ready. */
	static void ready(Activity table, String name) {
		waitFor(name + " ready", () -> seatOf(table, name) != null && shadowOf(
				table.findViewById(id(seatOf(table, name) + "_user_status")).getBackground())
				.getCreatedFromResId() == R.drawable.avatar_frame_green);
	}

	/** The name of the stand-in player seated at the table (robot1, robot2, … as the server numbers them). */
	static String robot(Activity table) {
		String[] name = new String[1];
		waitFor("the stand-in player", () -> {
			for (String seat : new String[] { "left", "top", "right" })
				if (table.findViewById(id(seat + "_content")).getVisibility() == View.VISIBLE
						&& text(table, id(seat + "_name")).startsWith("robot"))
					name[0] = text(table, id(seat + "_name"));
			return name[0] != null;
		});
		return name[0];
	}

	/** A table where the user is host and the stand-in player sits ready. */
	static Activity withStandIn(String user, int game) throws Exception {
		Activity table = table(user, game, -1);
		ready(table, robot(table));
		return table;
	}

	static ViewGroup cards(Activity table) {
		return (ViewGroup) table.findViewById(R.id.card_is_played_view);
	}

	/** The drawable of card `k` (0-2) of the seat at `offset` among the n players dealt. */
	static String face(Activity table, int n, int offset, int k) {
		View card = cards(table).getChildAt(k * n + offset);
		return app().getResources().getResourceEntryName(shadowOf(card.getBackground()).getCreatedFromResId());
	}

	/** The points of the three faces shown: ace 1, two to nine their number, ten and pictures 0. */
	static int points(Activity table, int n, int offset) {
		int sum = 0;
		for (int k = 0; k < 3; k++) {
			int rank = Integer.parseInt(face(table, n, offset, k).substring("card_".length())) / 4;
			sum += rank == 14 ? 1 : rank == 15 ? 2 : rank < 10 ? rank : 0;
		}
		return sum % 10;
	}

	/** The place of a player's cards among the n dealt: occupied seats counted from the own one clockwise. */
	static int offset(Activity table, String name) {
		int offset = 1;
		for (String seat : new String[] { "right", "top", "left" }) {
			if (table.findViewById(id(seat + "_content")).getVisibility() != View.VISIBLE)
				continue;
			if (name.equals(text(table, id(seat + "_name"))))
				return offset;
			offset++;
		}
		return 0;
	}

	/** Three cards per seat, face down but the stand-in player's, who shows his at once. */
	static void dealt(Activity table, int n) {
		waitFor(n + " hands dealt", () -> cards(table).getChildCount() == 3 * n
				&& table.findViewById(R.id.card_back_img).getVisibility() == View.GONE);
		for (int i = 0; i < 3 * n; i++)
			if (i % n != offset(table, robot(table)))
				assertEquals("card_back", face(table, n, i, 0));
		assertEquals(View.GONE, table.findViewById(R.id.deal_card_but).getVisibility());
		assertTrue(table.findViewById(R.id.action_flip_one_but).isEnabled());
	}

	static void finished(Activity table) {
		waitFor("the results", () -> text(table, R.id.deal_card_but).equals(string(R.string.game_continue)));
		assertFalse(table.findViewById(R.id.action_flip_one_but).isEnabled());
		assertFalse(table.findViewById(R.id.action_flip_all_but).isEnabled());
	}

	static long coins(String shown) {
		return Long.parseLong(shown.replace("'", "").replace("$", "").replace("K", "000"));
	}

	/** C1 with a device as host: the user readies, the host deals three face-down cards per seat. */
	void readyAndDeal(String user, int game) throws Exception {
		XMPPConnection host = device(user + "h", "secret1");
		try {
			Activity table = table(user, game, sit(host, game, Lobby.NORMAL));
			assertEquals(string(R.string.game_ready), text(table, R.id.deal_card_but));
			click(table, R.id.deal_card_but);
			waitFor("ready", () -> text(table, R.id.deal_card_but).equals(string(R.string.game_unready)));
			ready(table, robot(table));
			String start = game == CAO ? new CaoStartTableRequest(user + "h", MGConstant.TABLE_ID).toJSON()
					: new BaCayStartTableRequest(user + "h", MGConstant.TABLE_ID).toJSON();
			ask(host, TYPES[game], game == CAO ? "RQ184" : "RQ204", start, game == CAO ? "RP229" : "RP259");
			dealt(table, 3);
		} finally {
			host.disconnect();
		}
	}

	@Test
	public void caoReadyAndDeal() throws Exception {
		readyAndDeal("cbcaoready", CAO);
	}

	@Test
	public void baCayReadyAndDeal() throws Exception {
		readyAndDeal("cbbacayready", BACAY);
	}

	/** C2: each tap shows the next own card to all; the third one turns the buttons off. */
	void flipOne(String user, int game) throws Exception {
		Activity table = withStandIn(user, game);
		click(table, R.id.deal_card_but);
		dealt(table, 2);
		for (int k = 0; k < 3; k++) {
			int shown = k;
			click(table, R.id.action_flip_one_but);
			waitFor("card " + k + " shown", () -> !face(table, 2, 0, shown).equals("card_back"));
			if (k < 2)
				assertEquals("card_back", face(table, 2, 0, k + 1));
			assertEquals(k < 2, table.findViewById(R.id.action_flip_one_but).isEnabled());
		}
		finished(table);
	}

	@Test
	public void caoFlipOne() throws Exception {
		flipOne("cbcaoflip", CAO);
	}

	@Test
	public void baCayFlipOne() throws Exception {
		flipOne("cbbacayflip", BACAY);
	}

	/**
	 * C3 and G16, a whole round from the table list: flip all, the stand-in player shows his hand,
	 * the results show all cards and the one with more points takes the bet from the other.
	 */
	void wholeRound(String user, int game) throws Exception {
		Activity table = withStandIn(user, game);
		String robot = seatOf(table, robot(table));
		long bet = MGConstant.BET_MONEY;
		long mine = coins(text(table, R.id.header_general_game_coin_value_tv));
		long his = coins(text(table, id(robot + "_coin")));
		assertEquals(GameServer.START_BALANCE, mine);
		click(table, R.id.deal_card_but);
		dealt(table, 2);
		waitFor("the bet taken", () -> coins(text(table, R.id.header_general_game_coin_value_tv)) == mine - bet);
		click(table, R.id.action_flip_all_but);
		assertFalse(table.findViewById(R.id.action_flip_one_but).isEnabled());
		finished(table);
		for (int i = 0; i < 6; i++)
			assertNotEquals("card_back", face(table, 2, i, 0));
		int sign = Integer.signum(points(table, 2, 0) - points(table, 2, 1));
		assertEquals(mine + sign * bet, coins(text(table, R.id.header_general_game_coin_value_tv)));
		assertEquals(his - sign * bet, coins(text(table, id(robot + "_coin"))));
	}

	@Test
	public void caoWholeRound() throws Exception {
		wholeRound("cbcaoround", CAO);
	}

	@Test
	public void baCayWholeRound() throws Exception {
		wholeRound("cbbacayround", BACAY);
	}

	/** C4: the host clears the finished round, then deals the next one. */
	void clear(String user, int game) throws Exception {
		Activity table = withStandIn(user, game);
		click(table, R.id.deal_card_but);
		dealt(table, 2);
		click(table, R.id.action_flip_all_but);
		finished(table);
		click(table, R.id.deal_card_but);
		assertEquals(0, cards(table).getChildCount());
		assertEquals(string(R.string.game_deal), text(table, R.id.deal_card_but));
		ready(table, robot(table));
		click(table, R.id.deal_card_but);
		dealt(table, 2);
	}

	@Test
	public void caoClearAFinishedRound() throws Exception {
		clear("cbcaoclear", CAO);
	}

	@Test
	public void baCayClearAFinishedRound() throws Exception {
		clear("cbbacayclear", BACAY);
	}

	/** G1: leave through the header icon and its dialog; back on the list, the table is free again. */
	void leave(String user, int game) throws Exception {
		Activity table = withStandIn(user, game);
		String tableId = MGConstant.TABLE_ID;
		click(table, R.id.header_right_two_table);
		dialogShowing(R.id.dialog_mesg, string(R.string.request_exit_table)).findViewById(R.id.agree).performClick();
		assertTrue(table.isFinishing());
		assertFalse(MGConstant.IS_IN_TABLE);
		ChooseTableActivity tables = back(ChooseTableActivity.getChooseTable());
		Object before = GeneralCommand.getMGCommon().getGetTablesResponse();
		click(tables, R.id.header_right_two_table);
		waitFor("the tables again", () -> GeneralCommand.getMGCommon().getGetTablesResponse() != before);
		int seated = -1;
		for (Table t : GeneralCommand.getMGCommon().getGetTablesResponse().getTables())
			if (t.id.equals(tableId))
				seated = t.playerQuantity;
		assertEquals(0, seated);
	}

	@Test
	public void caoLeave() throws Exception {
		leave("cbcaoleave", CAO);
	}

	@Test
	public void baCayLeave() throws Exception {
		leave("cbbacayleave", BACAY);
	}
}
