package com.cydaro.activity;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static com.cydaro.activity.LobbyJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGPreferences;
import com.quanedor.command.FaultIds;
import com.quanedor.command.requests.InviteFriendRequest;
import com.quanedor.command.requests.tlmn.TLMNDoChatRequest;
import com.quanedor.command.requests.tlmn.TLMNDoExitRequest;
import com.quanedor.command.requests.tlmn.TLMNDoKickRequest;
import com.quanedor.command.requests.tlmn.TLMNJoinTableRequest;
import com.quanedor.command.responses.ServiceFault;
import com.quanedor.command.responses.tlmn.TLMNAutoInviteResponse;
import com.quanedor.command.responses.tlmn.TLMNRespondLeaveResponse;
import com.quanedor.data.Record;
import com.quanedor.data.Table;

import standin.GameServer;
import standin.Lobby;

/**
 * The table jobs the four games share (G1-G8, G10-G13) and the invitations of the lobby (L9,
 * L10), at a Tiến lên table of the stand-in: with its stand-in player, or with devices that sit
 * down with the game's own requests; G14 at the other games' tables.
 */
public class TableJobsTest extends AppTestCase {

	static final String PASSWORD = "secret1";
	static final int TLMN = 1;
	private static final List<XMPPConnection> DEVICES = new ArrayList<XMPPConnection>();

	@After
	public void devicesLeave() {
		leaveDevices();
	}

	static void leaveDevices() {
		for (XMPPConnection device : DEVICES)
			device.disconnect();
		DEVICES.clear();
	}

	/** A logged-in device of a new account that the test's end disconnects. */
	static XMPPConnection player(String user) throws Exception {
		XMPPConnection device = device(user, PASSWORD);
		DEVICES.add(device);
		return device;
	}

	static String name(XMPPConnection device) {
		return device.getUser().substring(0, device.getUser().indexOf('@'));
	}

	/** Everything the device hears from now on: act type and body, in order. */
	static BlockingQueue<String[]> hear(XMPPConnection device) {
		BlockingQueue<String[]> heard = new LinkedBlockingQueue<String[]>();
		device.addPacketListener(packet -> heard.add(new String[] { ((Message) packet).getActType(),
				((Message) packet).getBody() }), null);
		return heard;
	}

	/** The body of the next message of that act type the device hears; others are passed over. */
	static String next(BlockingQueue<String[]> heard, String actType) throws InterruptedException {
		return nextOf(heard, actType)[1];
	}

	/** The next message (act type, body) of one of the act types the device hears. */
	static String[] nextOf(BlockingQueue<String[]> heard, String... actTypes) throws InterruptedException {
		String[] message;
		while ((message = heard.poll(5, TimeUnit.SECONDS)) != null)
			if (Arrays.asList(actTypes).contains(message[0]))
				return message;
		fail("the device heard no " + String.join("/", actTypes));
		return null;
	}

	static void send(XMPPConnection device, Message.Type type, String request, String json) {
		Message message = new Message(device.getUser(), type);
		message.setRequestType(request);
		message.setRequest(true);
		message.setBody(json);
		device.sendPacket(message);
	}

	/** The device sits down at the app's table, and the table screen shows him. */
	static void join(XMPPConnection device) throws Exception {
		join(device, null, "RP164");
		settle("the guest seated", () -> seatOf(TLMNPlayGameActivity.getTLMNGame(), name(device)) != null);
	}

	/** The device asks to sit at the app's table (with a password, unless null); returns the reply of that type. */
	static String join(XMPPConnection device, String password, String reply) throws Exception {
		return ask(device, Message.Type.tlmn, "RQ130", new TLMNJoinTableRequest(name(device), MGConstant.ROOM_TYPE_ID,
				MGConstant.TABLE_ID, password != null, password).toJSON(), reply);
	}

	/**
	 * Idles the main looper with its clock running (the table's cards move, its popups wait) until
	 * the condition holds.
	 */
	static void settle(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** A private field of the table screen: its state as the screen keeps it. */
	@SuppressWarnings("unchecked")
	static <T> T field(TLMNPlayGameActivity table, String name) {
		try {
			Field field = TLMNPlayGameActivity.class.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(table);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A new account logs in and goes to the Tiến lên tables of the first normal room. */
	static ChooseTableActivity tableList(String user) throws Exception {
		return tables(rooms(game(user, TLMN), NORMAL), 0);
	}

	/** From the table list to the first table nobody sits at (L6). */
	static TLMNPlayGameActivity freeTable(ChooseTableActivity tables) {
		Table[] list = GeneralCommand.getMGCommon().getGetTablesResponse().getTables();
		int t = 0;
		while (list[t].playerQuantity > 0 || list[t].locked)
			t++;
		pick(tables, R.id.choice_table_gallery, t);
		return follow(TLMNPlayGameActivity.class);
	}

	/** A new account alone at a free table, until the stand-in player sits down with it and readies. */
	static TLMNPlayGameActivity withStandIn(String user) throws Exception {
		return withStandIn(tableList(user));
	}

	static TLMNPlayGameActivity withStandIn(ChooseTableActivity tables) {
		TLMNPlayGameActivity table = freeTable(tables);
		settle("the stand-in player ready", () -> standIn(table) != null && ((int[]) field(table, "mStatusArray"))[
				Arrays.asList((String[]) field(table, "mUserNames")).indexOf(standIn(table))] == 1);
		return table;
	}

	/** The stand-in player's name at the table, or null. */
	static String standIn(TLMNPlayGameActivity table) {
		for (String name : (String[]) field(table, "mUserNames"))
			if (name.startsWith("robot"))
				return name;
		return null;
	}

	/** The device sits down first (host); the app goes through the table list to its table. */
	static TLMNPlayGameActivity atTableOf(String user, XMPPConnection device) throws Exception {
		ChooseTableActivity tables = tableList(user);
		int t = sit(device, TLMN, Lobby.NORMAL);
		pick(tables, R.id.choice_table_gallery, t);
		return follow(TLMNPlayGameActivity.class);
	}

	/** Taps a player's seat: the seat menu (401-403) opens. */
	static View seatMenu(TLMNPlayGameActivity table, String name) {
		click(table, id(seatOf(table, name) + "_player"));
		return popup().getContentView();
	}

	static View tableMenu(TLMNPlayGameActivity table) {
		click(table, R.id.header_right_one_table);
		return popup().getContentView();
	}

	/** Every shown view of that id in any window (the popups over the seats). */
	static List<View> allShown(int id) {
		List<View> views = new ArrayList<View>();
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			View view = root.findViewById(id);
			if (view != null && view.isShown())
				views.add(view);
		}
		return views;
	}

	/** The last shown view of that id in any window: screens, dialogs, popups; or null. */
	static View shown(int id) {
		List<View> views = allShown(id);
		return views.isEmpty() ? null : views.get(views.size() - 1);
	}

	static List<String> shownTexts(int id) {
		return allShown(id).stream().map(view -> ((TextView) view).getText().toString()).toList();
	}

	static void toast(String text) {
		settle("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The value popup (201-203) that a table-menu row opened: types the value and confirms. */
	static void setValue(View menu, int row, String value) {
		menu.findViewById(row).performClick();
		View popup = popup().getContentView();
		((EditText) popup.findViewById(R.id.set_value_edt)).setText(value);
		popup.findViewById(R.id.ok).performClick();
	}

	@Test
	public void leaveTheTable() throws Exception {
		ChooseTableActivity tables = tableList("tbleave");
		TLMNPlayGameActivity table = withStandIn(tables);
		int t = 0;
		while (!GeneralCommand.getMGCommon().getGetTablesResponse().getTables()[t].id.equals(MGConstant.TABLE_ID))
			t++;
		click(table, R.id.header_right_two_table);
		dialogShowing(R.id.dialog_mesg, string(R.string.request_exit_table)).findViewById(R.id.agree).performClick();
		assertTrue(table.isFinishing());
		assertFalse(MGConstant.IS_IN_TABLE);
		back(tables);
		click(tables, R.id.header_right_two_table);   // L5: the table is free again, the stand-in player gone too
		int position = t;
		waitFor("the table free", () -> {
			View item = item(tables, position);
			for (int seat : new int[] { R.id.top_icon, R.id.left_icon, R.id.right_icon, R.id.bottom_icon })
				if (item.findViewById(seat).getVisibility() == View.VISIBLE)
					return false;
			return true;
		});
	}

	@Test
	public void tableMenuForTheHost() throws Exception {
		View menu = tableMenu(withStandIn("tbmenu"));
		int[] rows = { R.id.play_game_popup_info1_tv, R.id.play_game_popup_info2_tv, R.id.play_game_popup_info3_tv,
				R.id.play_game_popup_info4_tv };
		int[] labels = { R.string.bet, R.string.set_pwd, R.string.player_numbers, R.string.invite_player };
		for (int i = 0; i < rows.length; i++)
			assertEquals(string(labels[i]), textIn(menu, rows[i]));
	}

	/** G2 at each game's table: when the host leaves, the app's user is the host and may open the table menu. */
	@Test
	public void theNextHostGetsTheTableMenu() throws Exception {
		for (int game = 0; game < GAMES.length; game++) {
			XMPPConnection host = player("tbheirhost" + game);
			ChooseTableActivity tables = tables(rooms(game("tbheir" + game, game), NORMAL), 0);
			pick(tables, R.id.choice_table_gallery, sit(host, game, Lobby.NORMAL));
			Activity table = follow(TABLES.get(game));
			View menu = table.findViewById(R.id.header_right_one_table);
			assertFalse(menu.isEnabled());
			host.disconnect();
			waitFor("the host gone", () -> seatOf(table, name(host)) == null);
			assertTrue(menu.isEnabled());
			stopApp();
		}
	}

	@Test
	public void tableMenuRefusedToOthers() throws Exception {
		TLMNPlayGameActivity table = atTableOf("tbnomenu", player("tbnomenuh"));
		assertFalse(table.findViewById(R.id.header_right_one_table).isEnabled());
		click(table, R.id.header_right_one_table);
		toast(string(R.string.only_table_host));
	}

	@Test
	public void setTheBet() throws Exception {
		TLMNPlayGameActivity table = withStandIn("tbbet");
		XMPPConnection guest = player("tbbetg");
		BlockingQueue<String[]> heard = hear(guest);
		join(guest);
		setValue(tableMenu(table), R.id.play_game_popup_info1_tv, "20000");
		toast(string(R.string.request_bet_money_table));
		assertEquals("20'000$", text(table, R.id.table_info_value));
		assertTrue(next(heard, "RP157").contains("20000"));
		setValue(tableMenu(table), R.id.play_game_popup_info1_tv, "100");   // under the normal room's least
		toast(string(R.string.bet_normal));
		assertEquals("20'000$", text(table, R.id.table_info_value));
	}

	@Test
	public void setThePassword() throws Exception {
		TLMNPlayGameActivity table = withStandIn("tbpass");
		setValue(tableMenu(table), R.id.play_game_popup_info2_tv, "9876");
		toast(string(R.string.set_table_pasword_confirmation));
		XMPPConnection guest = player("tbpassg");
		assertEquals(FaultIds.MUST_INPUT_TABLE_PASSWORD, ServiceFault.fromJSON(join(guest, null, "RP1")).getCode());
		join(guest, "9876", "RP164");
	}

	/** Table menu row 3, popup 203: two players at most (the spinner's third item). */
	static void twoPlayersAtMost(TLMNPlayGameActivity table) {
		tableMenu(table).findViewById(R.id.play_game_popup_info3_tv).performClick();
		View popup = popup().getContentView();
		((Spinner) popup.findViewById(R.id.set_value_spn)).setSelection(2);
		popup.findViewById(R.id.ok).performClick();
	}

	@Test
	public void setTheMaximumPlayers() throws Exception {
		TLMNPlayGameActivity table = withStandIn("tbmax");
		XMPPConnection guest = player("tbmaxg");
		join(guest);
		twoPlayersAtMost(table);   // under the three seated
		dialogShowing(R.id.dialog_mesg, string(R.string.fault_35_cannot_set_max_players)).dismiss();
		send(guest, Message.Type.tlmn, "RQ131", new TLMNDoExitRequest("tbmaxg", MGConstant.TABLE_ID).toJSON());
		settle("the guest gone", () -> seatOf(table, "tbmaxg") == null);
		twoPlayersAtMost(table);
		waitFor("two at most", () -> {
			synchronized (GameServer.running()) {
				return GameServer.running().lobby.table("TLMN", MGConstant.TABLE_ID).max == 2;
			}
		});
		assertEquals(FaultIds.CANNOT_JOIN_AS_MAX_PLAYERS, ServiceFault.fromJSON(join(guest, null, "RP1")).getCode());
	}

	@Test
	public void kickAPlayer() throws Exception {
		TLMNPlayGameActivity table = withStandIn("tbkick");
		XMPPConnection guest = player("tbkickg");
		BlockingQueue<String[]> heard = hear(guest);
		join(guest);
		View menu = seatMenu(table, "tbkickg");
		assertEquals(string(R.string.kick), textIn(menu, R.id.play_game_popup_info4_tv));
		menu.findViewById(R.id.play_game_popup_info4_tv).performClick();
		assertTrue(TLMNRespondLeaveResponse.fromJSON(next(heard, "RP152")).isKicked);
		settle("the seat free", () -> seatOf(table, "tbkickg") == null);
	}

	@Test
	public void kickedByTheHost() throws Exception {
		XMPPConnection host = player("tbkickedh");
		TLMNPlayGameActivity table = atTableOf("tbkicked", host);
		send(host, Message.Type.tlmn, "RQ137", new TLMNDoKickRequest("tbkicked", MGConstant.TABLE_ID, "tbkickedh").toJSON());
		dialogShowing(R.id.dialog_mesg, string(R.string.tlmn_kick_alert_title)).findViewById(R.id.agree).performClick();
		assertTrue(table.isFinishing());
		assertFalse(MGConstant.IS_IN_TABLE);
	}

	/** The chat panel of the table (header right-three, or a seat's chat row). */
	static View chatPanel() {
		settle("the chat panel", () -> shown(R.id.chat_input) != null);
		return shown(R.id.chat_popup);
	}

	/** The lines of the open chat panel: sender and text. */
	static List<String> chatLines(View panel) {
		ListView list = (ListView) panel.findViewById(R.id.chat_list_lv);
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			boolean mine = row.findViewById(R.id.chat_bubble_right_lay).getVisibility() == View.VISIBLE;
			lines.add(textIn(row, mine ? R.id.bubble_right_name_tv : R.id.bubble_left_name_tv) + ": "
					+ textIn(row, mine ? R.id.bubble_right_tv : R.id.bubble_left_tv));
		}
		return lines;
	}

	@Test
	public void tableChat() throws Exception {
		TLMNPlayGameActivity table = withStandIn("tbchat");
		XMPPConnection guest = player("tbchatg");
		join(guest);
		click(table, R.id.header_right_three_table);
		View panel = chatPanel();
		send(guest, Message.Type.tlmn, "RQ136", new TLMNDoChatRequest("tbchatg", MGConstant.TABLE_ID, "chào cả bàn").toJSON());
		settle("the guest's line", () -> chatLines(panel).contains("tbchatg: chào cả bàn"));
		assertTrue(panel.isShown());   // the panel stays open for the others' lines
		((EditText) panel.findViewById(R.id.chat_input)).setText("chào anh");
		panel.findViewById(R.id.chat_send_but).performClick();
		settle("my bubble", () -> shownTexts(R.id.simple_pop).contains("chào anh"));
		assertNull(shown(R.id.chat_input));   // my own line closes the panel, the bubble shows it
		send(guest, Message.Type.tlmn, "RQ136", new TLMNDoChatRequest("tbchatg", MGConstant.TABLE_ID, "đánh đi").toJSON());
		settle("the guest's bubble", () -> shownTexts(R.id.simple_pop).contains("đánh đi"));
	}

	@Test
	public void quickChatAndEmoticon() throws Exception {
		TLMNPlayGameActivity table = withStandIn("tbquick");
		click(table, R.id.header_right_three_table);
		View panel = chatPanel();
		EditText input = (EditText) panel.findViewById(R.id.chat_input);
		panel.findViewById(R.id.sample_bubble_nhanh_di).performClick();
		assertEquals(string(R.string.quick_txt_quick_please), input.getText().toString());
		panel.findViewById(R.id.chat_icon_smile).performClick();
		GridView icons = (GridView) panel.findViewById(R.id.chat_icon_gv);
		assertTrue(icons.isShown());
		assertEquals(40, icons.getAdapter().getCount());
		icons.performItemClick(icons.getAdapter().getView(7, null, icons), 7, 7);
		assertEquals(string(R.string.quick_txt_quick_please) + ":-)", input.getText().toString());
		assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
		panel.findViewById(R.id.chat_send_but).performClick();
		settle("my bubble", () -> shownTexts(R.id.simple_pop).contains(string(R.string.quick_txt_quick_please) + ":-)"));
	}

	@Test
	public void playerInfoFromASeat() throws Exception {
		TLMNPlayGameActivity table = withStandIn("tbinfo");
		String standIn = standIn(table);
		seatMenu(table, standIn).findViewById(R.id.play_game_popup_info1_tv).performClick();
		settle("the player's card", () -> shown(R.id.play_game_btscreen_name) != null);
		assertEquals(string(R.string.name) + " " + standIn, ((TextView) shown(R.id.play_game_btscreen_name)).getText().toString());
		long money;
		synchronized (GameServer.running()) {
			money = GameServer.running().users.get(standIn).account.money;
		}
		assertEquals(string(R.string.money) + " " + MGHelpMethods.formatMoney(money, false, true),
				((TextView) shown(R.id.play_game_btscreen_money)).getText().toString());
		assertEquals(string(R.string.game) + " " + string(R.string.choose_game_tlmn),
				((TextView) shown(R.id.play_game_btscreen_type)).getText().toString());
		View card = shown(R.id.play_game_btscreen_name);
		while (!card.hasOnClickListeners())
			card = (View) card.getParent();
		card.performClick();   // a tap closes it
		assertNull(shown(R.id.play_game_btscreen_name));
	}

	@Test
	public void chatFromASeat() throws Exception {
		TLMNPlayGameActivity table = withStandIn("tbseatchat");
		seatMenu(table, standIn(table)).findViewById(R.id.play_game_popup_info2_tv).performClick();
		assertTrue(chatPanel().isShown());
	}

	/** The players the invite popup lists: name and coins. */
	static List<String> invitable(View popup) {
		ListView list = (ListView) popup.findViewById(R.id.invite_player_list);
		List<String> rows = new ArrayList<String>();
		if (list.getAdapter() != null)
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				rows.add(textIn(row, R.id.invite_player_user_name) + " " + textIn(row, R.id.invite_player_user_status));
			}
		return rows;
	}

	@Test
	public void inviteFromTheWaitingRoom() throws Exception {
		XMPPConnection waiting = player("tbinvw");
		BlockingQueue<String[]> heard = hear(waiting);
		TLMNPlayGameActivity table = withStandIn("tbinv");
		tableMenu(table).findViewById(R.id.play_game_popup_info4_tv).performClick();
		View popup = popup().getContentView();
		settle("the waiting player listed", () -> invitable(popup).contains("tbinvw 100'000$"));
		ListView list = (ListView) popup.findViewById(R.id.invite_player_list);
		int row = invitable(popup).indexOf("tbinvw 100'000$");
		list.getAdapter().getView(row, null, list).findViewById(R.id.invite_but).performClick();
		assertFalse(invitable(popup).contains("tbinvw 100'000$"));
		TLMNAutoInviteResponse invite = TLMNAutoInviteResponse.fromJSON(next(heard, "RP165"));
		assertEquals("tbinv", invite.invitor);
		assertEquals(MGConstant.TABLE_ID, invite.tableId);
		assertEquals(MGConstant.BET_MONEY, invite.betMoney);
	}

	@Test
	public void friendsTabListsTheFriendsOnline() throws Exception {
		player("tbfriendsf");
		XMPPConnection account = device("tbfriends", PASSWORD);
		account.getRoster().createEntry("tbfriendsf@" + GameServer.HOST, "tbfriendsf", null);
		account.disconnect();
		pick(logIn(startApp(), "tbfriends", PASSWORD), R.id.choose_game_gallery, TLMN);
		TLMNPlayGameActivity table = withStandIn(tables(rooms(follow(ChooseRoomTypeActivity.class), NORMAL), 0));
		click(table, R.id.top_player);   // an empty seat opens the invitations
		View popup = popup().getContentView();
		popup.findViewById(R.id.option_friend_but).performClick();
		settle("the friend listed", () -> invitable(popup).contains("tbfriendsf 100'000$"));
	}

	/** The invitations' "cao thủ" tab lists the game's best players, the best first. */
	@Test
	public void bestPlayersTabListsTheGamesBest() throws Exception {
		device("tbbestp", PASSWORD).disconnect();
		Record record;
		synchronized (GameServer.running()) {
			record = GameServer.running().users.get("tbbestp").records.get("TLMN");
			record.level = 99;   // no round brings a level that high; set back at the end for the rankings
		}
		try {
			click(withStandIn("tbbest"), R.id.top_player);
			View popup = popup().getContentView();
			popup.findViewById(R.id.option_top_caothu_but).performClick();
			settle("the best listed first", () -> !invitable(popup).isEmpty() && invitable(popup).get(0).startsWith("tbbestp "));
		} finally {
			synchronized (GameServer.running()) {
				record.level = 1;
			}
		}
	}

	/**
	 * G14 at the Phỏm, Bài cào and Ba cây tables: a private message received there counts on the
	 * table's badge; the message icon opens the messages without the table's players.
	 */
	@Test
	public void messagesFromTheOtherTables() throws Exception {
		XMPPConnection friend = player("tbmesgf");
		for (int game : new int[] { 0, 2, 3 }) {
			Activity table = CaoBaCayTableJobsTest.table("tbmesg" + game, game, -1);
			String robot = CaoBaCayTableJobsTest.robot(table);
			Message message = new Message("tbmesg" + game + "@" + GameServer.HOST, Message.Type.chat);
			message.setBody("rảnh không");
			friend.sendPacket(message);
			settle("the badge at " + GAMES[game], () -> "1".equals(text(table, R.id.header_general_mesg_notification)));
			click(table, R.id.header_general_game_message_img);
			assertTrue(Arrays.asList(follow(MessageActivity.class).getIntent().getStringArrayExtra("hide_user")).contains(robot));
			stopApp();
		}
	}

	/** The app's user, at the game chooser, is invited by a device that hosts a table. */
	static Dialog invited(String user, XMPPConnection host) throws Exception {
		device(user, PASSWORD).disconnect();
		logIn(startApp(), user, PASSWORD);
		return invite(user, host);
	}

	/** The device sits down at a table and invites the logged-in user: the invitation dialog. */
	static Dialog invite(String user, XMPPConnection host) throws Exception {
		sit(host, TLMN, Lobby.NORMAL);
		standin.Table table;
		synchronized (GameServer.running()) {
			table = GameServer.running().lobby.tableOf(name(host));
		}
		send(host, Message.Type.com, "RQ59",
				new InviteFriendRequest("TLMN", name(host), user, table.id, Lobby.NORMAL, table.bet).toJSON());
		return dialogShowing(R.id.dialog_mesg, string(R.string.auto_invite_play1) + " " + name(host) + " "
				+ string(R.string.auto_invite_play2) + " " + MGHelpMethods.formatMoney(table.bet, false, true) + " "
				+ string(R.string.auto_invite_play3));
	}

	@Test
	public void acceptAnInvitation() throws Exception {
		XMPPConnection host = player("tbaccepth");
		invited("tbaccept", host).findViewById(R.id.agree).performClick();
		TLMNPlayGameActivity table = follow(TLMNPlayGameActivity.class);
		assertSeated(table, "tbaccepth", "100K$", true);
	}

	@Test
	public void refuseInvitations() throws Exception {
		XMPPConnection host = player("tbrefuseh");
		invited("tbrefuse", host).findViewById(R.id.disagree).performClick();
		dialogShowing(R.id.dialog_mesg, string(R.string.auto_invite_confirm_reject)).findViewById(R.id.agree).performClick();
		assertFalse(MGPreferences.getBoolPref(app(), "com.cydaro", "auto_invite", true));
		waitFor("invitations refused", () -> {
			synchronized (GameServer.running()) {
				return GameServer.running().users.get("tbrefuse").refusesInvites;
			}
		});
	}
}
