/*
 * Walks the lobby from game to room type, room, table and table screen, and quick play, by tapping
 * gallery items and following each screen the app starts next. Its static helpers are imported by
 * the other job tests: game, rooms and tables each go down one level, while sit and ask let a raw
 * messaging connection act as another player at a table. The arrays GAMES, TYPES, JOINS, JOINED
 * and TABLES run in parallel by gallery position; for example 2 gives CAO, the baicao message
 * type, RQ180 and RP226, and CaoPlayGameActivity. Devices made by player are disconnected after
 * each test.
 */
package com.cydaro.activity;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.utils.MGViewUtils;
import com.quanedor.command.requests.GetRoomsRequest;
import com.quanedor.command.requests.GetTablesRequest;
import com.quanedor.command.requests.bacay.BaCayJoinTableRequest;
import com.quanedor.command.requests.cao.CaoJoinTableRequest;
import com.quanedor.command.requests.phom.PhomJoinTableRequest;
import com.quanedor.command.requests.tlmn.TLMNJoinTableRequest;
import com.quanedor.command.responses.GetRoomsResponse;
import com.quanedor.command.responses.GetTablesResponse;
import com.quanedor.data.Room;
import com.quanedor.data.Table;

import standin.Lobby;

/**
 * Game, room type, room and table choice, joining a table and quick play (L1-L8, L11), against the
 * stand-in's lobby. Other players are devices that sit down with the game's own join request.
 */
public class LobbyJobsTest extends AppTestCase {

	/** By the game chooser's gallery position. */
	static final String[] GAMES = { "PHOM", "TLMN", "CAO", "BACAY" };
	/**
	 * The message type that each game's table requests and replies travel under.
	 */
	static final Message.Type[] TYPES = { Message.Type.phom, Message.Type.tlmn, Message.Type.baicao, Message.Type.bacay };
	/**
	 * The join request act type of each game, paired with the reply act type on the next line.
	 */
	static final String[] JOINS = { "RQ150", "RQ130", "RQ180", "RQ200" };
	static final String[] JOINED = { "RP194", "RP164", "RP226", "RP256" };
	/**
	 * The table screen class that the app starts for each game.
	 */
	static final List<Class<? extends Activity>> TABLES = List.of(PhomPlayGameActivity.class,
			TLMNPlayGameActivity.class, CaoPlayGameActivity.class, BaCayPlayGameActivity.class);
	/** Room type by the room-type gallery position. */
	static final int[] ROOM_TYPES = { Lobby.PRACTICE, Lobby.NORMAL, Lobby.VIP };
	/**
	 * Positions in the room-type gallery; ROOM_TYPES turns them into the lobby's room-type values.
	 */
	static final int PRACTICE = 0, NORMAL = 1, VIP = 2;

	/**
	 * Per test instance, since JUnit makes a new instance for each test method.
	 */
	private final List<XMPPConnection> devices = new ArrayList<XMPPConnection>();

	@After
	public void devicesLeave() {
		for (XMPPConnection device : devices)
			device.disconnect();
	}

	/**
	 * Builds a fresh item view from the adapter with no view to recycle, so it shows the adapter's
	 * current data; it always reads the gallery with id choice_table_gallery, which the room-type,
	 * room and table screens use.
	 */
	static View item(Activity screen, int position) {
		AdapterView<?> gallery = (AdapterView<?>) screen.findViewById(R.id.choice_table_gallery);
		return gallery.getAdapter().getView(position, null, gallery);
	}

	static int count(Activity screen, int galleryId) {
		return ((AdapterView<?>) screen.findViewById(galleryId)).getAdapter().getCount();
	}

	/**
	 * Clicks as a user tap would, through the gallery's item listener, with the position also
	 * passed as the row id.
	 */
	static void pick(Activity screen, int galleryId, int position) {
		AdapterView<?> gallery = (AdapterView<?>) screen.findViewById(galleryId);
		gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position, position);
	}

	static String textIn(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String string(int id) {
		return app().getString(id);
	}

	/** A new account logs in and chooses the game (L1). */
	static ChooseRoomTypeActivity game(String user, int game) throws Exception {
		// The account is created from a device that leaves at once, so the app logs in to an
		// existing account.
		device(user, "secret1").disconnect();
		ChooseGameActivity chooser = logIn(startApp(), user, "secret1");
		pick(chooser, R.id.choose_game_gallery, game);
		return follow(ChooseRoomTypeActivity.class);
	}

	/**
	 * type is a gallery position (PRACTICE, NORMAL or VIP), not a lobby room-type value.
	 */
	static ChooseRoomActivity rooms(ChooseRoomTypeActivity types, int type) {
		pick(types, R.id.choice_table_gallery, type);
		return follow(ChooseRoomActivity.class);
	}

	/**
	 * room is the position in the room gallery, 0 being the first room of the chosen type.
	 */
	static ChooseTableActivity tables(ChooseRoomActivity rooms, int room) {
		pick(rooms, R.id.choice_table_gallery, room);
		return follow(ChooseTableActivity.class);
	}

	/** A logged-in device of a new account that a test's end disconnects. */
	XMPPConnection player(String user) throws Exception {
		// Kept in devices so devicesLeave disconnects it after the test.
		XMPPConnection device = device(user, "secret1");
		devices.add(device);
		return device;
	}

	/** Sends a request from a device and waits for the message of act type `reply`; returns its body. */
	static String ask(XMPPConnection device, Message.Type type, String request, String json, String reply)
			throws Exception {
		// Filled by the listener on the connection's thread and drained here by the test thread.
		BlockingQueue<String> bodies = new LinkedBlockingQueue<String>();
		// Registered before the request is sent, so a fast reply can't arrive unheard; a null
		// filter passes every packet, and the act type selects the reply.
		device.addPacketListener(packet -> {
			if (reply.equals(((Message) packet).getActType()))
				bodies.add(((Message) packet).getBody());
		}, null);
		Message message = new Message(device.getUser(), type);
		message.setRequestType(request);
		message.setRequest(true);
		message.setBody(json);
		device.sendPacket(message);
		// Gives up after 5 seconds, and the null then fails the assertion below with the request
		// and reply named.
		String body = bodies.poll(5, TimeUnit.SECONDS);
		assertNotNull("no " + reply + " to " + request, body);
		return body;
	}

	/**
	 * The device sits down at the first free table without password of the first room (not solo)
	 * of the room type; returns the table's position in that room.
	 */
	static int sit(XMPPConnection device, int game, int roomType) throws Exception {
		// The user part of the connection's address, for example "lobrefrp@host/Smack" gives
		// "lobrefrp".
		String user = device.getUser().substring(0, device.getUser().indexOf('@'));
		Room[] rooms = GetRoomsResponse.fromJSON(ask(device, Message.Type.com, "RQ3",
				new GetRoomsRequest(GAMES[game], user).toJSON(), "RP4")).getRooms();
		int room = 0;
		// Scans from the first room for one of the wanted type that isn't solo.
		while (rooms[room].roomType != roomType || rooms[room].isSolo)
			room++;
		// Asks the server for that room's tables over the common message type (RQ4, reply RP5).
		Table[] tables = GetTablesResponse.fromJSON(ask(device, Message.Type.com, "RQ4",
				new GetTablesRequest(GAMES[game], rooms[room].id).toJSON(), "RP5")).getTables();
		int t = 0;
		// The first table with no players that isn't locked; callers use the returned index as its
		// position in the table gallery.
		while (tables[t].playerQuantity > 0 || tables[t].locked)
			t++;
		String id = tables[t].id;
		// All four join requests are built, and only the one of the chosen game is sent.
		String[] join = { new PhomJoinTableRequest(user, roomType, id, false, null).toJSON(),
				new TLMNJoinTableRequest(user, roomType, id, false, null).toJSON(),
				new CaoJoinTableRequest(user, roomType, id, false, null).toJSON(),
				new BaCayJoinTableRequest(user, roomType, id, false, null).toJSON() };
		// Waits until the server confirms the seat, so the caller can refresh a list and find the
		// player there.
		ask(device, TYPES[game], JOINS[game], join[game], JOINED[game]);
		return t;
	}

	/** The seat (left_, top_, right_) whose name reads `name`, or null. */
	static String seatOf(Activity table, String name) {
		// Only visible seats are compared, so a hidden seat that still carries an old name can't
		// match.
		for (String seat : new String[] { "left", "top", "right" }) {
			View content = table.findViewById(id(seat + "_content"));
			if (content.getVisibility() == View.VISIBLE && name.equals(text(table, id(seat + "_name"))))
				return seat;
		}
		return null;
	}

	/**
	 * Resolves a view id from its name at run time, which lets seat names be joined to suffixes
	 * such as _coin; it gives 0 when there is no such id.
	 */
	static int id(String name) {
		return app().getResources().getIdentifier(name, "id", app().getPackageName());
	}

	/** The seat of `name` shows his coins and, for the host, the host mark. */
	static void assertSeated(Activity table, String name, String coins, boolean host) {
		String seat = seatOf(table, name);
		assertNotNull(name + " seated", seat);
		assertEquals(coins, text(table, id(seat + "_coin")));
		// The host mark counts only when visible.
		assertEquals(host, table.findViewById(id(seat + "_table_host")).getVisibility() == View.VISIBLE);
	}

	static PopupWindow popup() {
		PopupWindow[] popup = new PopupWindow[1];
		// Keeps polling the latest popup until one exists and shows.
		waitFor("a popup", () -> (popup[0] = shadowOf(app()).getLatestPopupWindow()) != null && popup[0].isShowing());
		return popup[0];
	}

	/** Types the table password into popup 316, which enables OK without the keyboard's action key, and taps OK. */
	static void password(String password) {
		PopupWindow popup = popup();
		View view = popup.getContentView();
		assertEquals(string(R.string.popup_must_input_table_password), ((TextView) view.findViewById(R.id.set_title)).getText().toString());
		EditText edit = (EditText) view.findViewById(R.id.set_value_edt);
		// OK starts disabled, typing enables it, and the click sends the password.
		assertFalse(view.findViewById(R.id.ok).isEnabled());
		edit.setText(password);
		assertTrue(view.findViewById(R.id.ok).isEnabled());
		view.findViewById(R.id.ok).performClick();
	}

	@Test
	public void chooseAGame() throws Exception {
		device("lobgame", "secret1").disconnect();
		ChooseGameActivity chooser = logIn(startApp(), "lobgame", "secret1");
		for (int game = 0; game < GAMES.length; game++) {
			pick(chooser, R.id.choose_game_gallery, game);
			ChooseRoomTypeActivity types = follow(ChooseRoomTypeActivity.class);
			assertEquals(GAMES[game], MGConstant.GAME_ID);
			// Each game offers three room types, and the VIP label sits at its position.
			assertEquals(3, count(types, R.id.choice_table_gallery));
			assertEquals(string(R.string.room_vip), ((TextView) item(types, VIP).findViewById(R.id.choose_room_tv)).getText().toString());
		}
	}

	@Test
	public void roomTypeShowsItsRooms() throws Exception {
		ChooseRoomTypeActivity types = game("lobtypes", 1);
		for (int type : new int[] { PRACTICE, NORMAL, VIP }) {
			ChooseRoomActivity rooms = rooms(types, type);
			assertEquals(ROOM_TYPES[type], MGConstant.ROOM_TYPE_ID);
			assertEquals(3, count(rooms, R.id.choice_table_gallery));
			// Suffixes after the room title: two numbered rooms and one solo room.
			String[] titles = { " 1", " 2", " Solo 1" };
			for (int i = 0; i < titles.length; i++) {
				View item = item(rooms, i);
				assertEquals(string(R.string.room_title) + titles[i], ((TextView) item.findViewById(R.id.choose_table_tv)).getText().toString());
				assertEquals(6, ((ProgressBar) item.findViewById(R.id.choose_room_progress)).getMax());
			}
		}
	}

	@Test
	public void refreshRooms() throws Exception {
		ChooseRoomActivity rooms = rooms(game("lobrefr", 2), PRACTICE);
		// Read before the device sits, so after a refresh the first room's bar must show exactly
		// one more.
		int taken = ((ProgressBar) item(rooms, 0).findViewById(R.id.choose_room_progress)).getProgress();
		sit(player("lobrefrp"), 2, Lobby.PRACTICE);
		// The second right header button refreshes the list that is shown.
		click(rooms, R.id.header_right_two_table);
		waitFor("one more table taken", () ->
				((ProgressBar) item(rooms, 0).findViewById(R.id.choose_room_progress)).getProgress() == taken + 1);
	}

	@Test
	public void chooseARoomShowsItsTables() throws Exception {
		ChooseTableActivity tables = tables(rooms(game("lobtables", 3), NORMAL), 0);
		assertEquals(6, count(tables, R.id.choice_table_gallery));
		// Bets of the six tables as the list formats them, with an apostrophe between thousands
		// and a dollar sign after.
		String[] bets = { "1'000$", "2'000$", "5'000$", "10'000$", "20'000$", "50'000$" };
		for (int i = 0; i < bets.length; i++)
			assertEquals(bets[i], textIn(item(tables, i), R.id.table_info_value));
		// Table 1 is full, so all four seat icons show; table 3 is locked and table 0 is open.
		View full = item(tables, 1);
		for (int icon : new int[] { R.id.top_icon, R.id.left_icon, R.id.right_icon, R.id.bottom_icon })
			assertEquals(View.VISIBLE, full.findViewById(icon).getVisibility());
		assertEquals(View.VISIBLE, item(tables, 3).findViewById(R.id.choose_table_lock_img).getVisibility());
		assertEquals(View.GONE, item(tables, 0).findViewById(R.id.choose_table_lock_img).getVisibility());
		// an item recycled from another table shows its own: empty to full, locked to open
		AdapterView<?> gallery = (AdapterView<?>) tables.findViewById(R.id.choice_table_gallery);
		// Each pair is {view from, table shown}: table 0's view reused for table 1 (empty to
		// full), then table 3's reused for table 0 (locked to open); the number, bet and every
		// icon must match a fresh view of the same table.
		for (int[] from : new int[][] { { 0, 1 }, { 3, 0 } }) {
			View fresh = item(tables, from[1]), recycled = gallery.getAdapter().getView(from[1], item(tables, from[0]), gallery);
			assertEquals(textIn(fresh, R.id.table_info_table_no), textIn(recycled, R.id.table_info_table_no));
			assertEquals(textIn(fresh, R.id.table_info_value), textIn(recycled, R.id.table_info_value));
			for (int icon : new int[] { R.id.top_icon, R.id.left_icon, R.id.right_icon, R.id.bottom_icon, R.id.choose_table_lock_img })
				assertEquals(fresh.findViewById(icon).getVisibility(), recycled.findViewById(icon).getVisibility());
		}
	}

	@Test
	public void refreshTables() throws Exception {
		ChooseTableActivity tables = tables(rooms(game("lobrefrt", 0), VIP), 0);
		int t = sit(player("lobrefrtp"), 0, Lobby.VIP);
		// Until a refresh the list still shows the device's table as empty.
		assertEquals(View.GONE, item(tables, t).findViewById(R.id.top_icon).getVisibility());
		click(tables, R.id.header_right_two_table);
		waitFor("the new player's seat", () -> item(tables, t).findViewById(R.id.top_icon).getVisibility() == View.VISIBLE);
	}

	/** L6: through the lists to the table where a device waits; the table screen shows both seats. */
	void joinATable(int game, String user) throws Exception {
		ChooseTableActivity tables = tables(rooms(game(user, game), NORMAL), 0);
		// The device sits first, so the user joins a table where a host already waits.
		int t = sit(player(user + "p"), game, Lobby.NORMAL);
		// Kept before picking, to compare the table number and bet with those the table screen
		// shows.
		View picked = item(tables, t);
		pick(tables, R.id.choice_table_gallery, t);
		Activity table = follow(TABLES.get(game));
		assertTrue(MGConstant.IS_IN_TABLE);
		assertEquals(GAMES[game], MGConstant.GAME_ID);   // the table's invitations and next joins name its game
		assertSeated(table, user + "p", "100K$", true);
		assertEquals(textIn(picked, R.id.table_info_table_no), text(table, R.id.table_info_table_no));
		assertEquals(textIn(picked, R.id.table_info_value), text(table, R.id.table_info_value));
		assertNull(seatOf(table, user));   // his own seat is the footer
	}

	@Test
	public void joinAPhomTable() throws Exception {
		joinATable(0, "lobjoinphom");
	}

	@Test
	public void joinATlmnTable() throws Exception {
		joinATable(1, "lobjointlmn");
	}

	@Test
	public void joinACaoTable() throws Exception {
		joinATable(2, "lobjoincao");
	}

	@Test
	public void joinABaCayTable() throws Exception {
		joinATable(3, "lobjoinbacay");
	}

	@Test
	public void joinAFullTableIsRefused() throws Exception {
		ChooseTableActivity tables = tables(rooms(game("lobfull", 1), NORMAL), 0);
		// Position 1 is the full table of the first normal room.
		pick(tables, R.id.choice_table_gallery, 1);
		// The refusal text places the player count, 4, between its two strings.
		dialogShowing(R.id.dialog_mesg, string(R.string.fault_36_cannot_join_as_max_players) + " 4 "
				+ string(R.string.fault_36_cannot_join_as_max_players_2));
	}

	@Test
	public void joinAPlayingTableIsRefused() throws Exception {
		ChooseTableActivity tables = tables(rooms(game("lobplaying", 0), NORMAL), 0);
		// Position 2 is a table already playing.
		pick(tables, R.id.choice_table_gallery, 2);
		dialogShowing(R.id.dialog_mesg, string(R.string.fault_32_cannot_join_table_is_playing));
		for (Dialog wait : MGViewUtils.JoinTableProgressDialog)
			assertFalse(wait.isShowing());   // the join spinner ends with the refusal
	}

	@Test
	public void joinWithTooLittleMoneyOffersCoins() throws Exception {
		ChooseTableActivity tables = tables(rooms(game("lobpoor", 2), VIP), 0);
		// Position 5 of the first VIP room carries the highest bet, which the new account can't
		// cover.
		pick(tables, R.id.choice_table_gallery, 5);
		Dialog refused = dialogShowing(R.id.dialog_mesg, string(R.string.fault_30_cannot_join_table_not_enough_money));
		// Disagree only closes the dialog; the second try agrees and the app starts the coin
		// purchase screen, read from the next started intent without starting it.
		refused.findViewById(R.id.disagree).performClick();
		assertFalse(refused.isShowing());
		pick(tables, R.id.choice_table_gallery, 5);
		refused = dialogShowing(R.id.dialog_mesg, string(R.string.fault_30_cannot_join_table_not_enough_money));
		refused.findViewById(R.id.agree).performClick();
		Intent next = shadowOf(app()).getNextStartedActivity();
		assertEquals(PurchaseCoinActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void lockedTableWantsItsPassword() throws Exception {
		ChooseTableActivity tables = tables(rooms(game("loblocked", 0), NORMAL), 0);
		// Position 3 is the locked table; a wrong password is refused first, then the seeded one
		// is let in.
		pick(tables, R.id.choice_table_gallery, 3);
		password("4321");
		dialogShowing(R.id.dialog_mesg, string(R.string.fault_38_wrong_pass));
		pick(tables, R.id.choice_table_gallery, 3);
		password(Lobby.SEED_PASSWORD);
		Activity table = follow(PhomPlayGameActivity.class);
		assertSeated(table, "binh2", "450K$", true);   // the made-up host Lobby seats there
	}

	/** L8: quick play from the screen after `screen` picks (0 room types, 1 rooms, 2 tables). */
	Activity quickPlay(String user, int game, int type, int screen) throws Exception {
		// screen 0 stays on the room types, 1 goes on to the rooms of type, 2 on to the tables of
		// the first room.
		Activity at = game(user, game);
		if (screen > 0)
			at = rooms((ChooseRoomTypeActivity) at, type);
		if (screen > 1)
			at = tables((ChooseRoomActivity) at, 0);
		// The auto-join button is on each of the three list screens.
		click(at, R.id.auto_join_but);
		Activity table = follow(TABLES.get(game));
		assertTrue(MGConstant.IS_IN_TABLE);
		return table;
	}

	@Test
	public void quickPlayFromTheRoomTypes() throws Exception {
		for (int game = 0; game < GAMES.length; game++) {
			quickPlay("lobquick" + game, game, NORMAL, 0);
			// The table that quick play chose has a bet within the normal rooms' range.
			assertTrue(MGConstant.BET_MONEY >= Lobby.MIN_BET[Lobby.NORMAL] && MGConstant.BET_MONEY <= Lobby.MAX_BET[Lobby.NORMAL]);
			stopApp();   // the next game from a new start
		}
	}

	@Test
	public void quickPlayFromTheRooms() throws Exception {
		Activity table = quickPlay("lobquickroom", 2, PRACTICE, 1);
		// In practice rooms quick play lands on a table whose bet shows as 1'000$.
		assertEquals("1'000$", text(table, R.id.table_info_value));
	}

	@Test
	public void quickPlayFromTheTablesSitsWithTheWaitingPlayer() throws Exception {
		// The device sits down first, so quick play from the VIP tables joins its table and finds
		// it host there.
		sit(player("lobquickwait"), 3, Lobby.VIP);
		Activity table = quickPlay("lobquicktable", 3, VIP, 2);
		assertSeated(table, "lobquickwait", "100K$", true);
	}

	@Test
	public void backALevel() throws Exception {
		ChooseRoomTypeActivity types = game("lobback", 1);
		ChooseRoomActivity rooms = rooms(types, NORMAL);
		ChooseTableActivity tables = tables(rooms, 0);
		// The list screens close through the first right header button, while the room screen is
		// closed by the system back key.
		click(tables, R.id.header_right_one_table);
		assertTrue(tables.isFinishing());
		rooms.onBackPressed();
		assertTrue(rooms.isFinishing());
		click(types, R.id.header_right_one_table);
		assertTrue(types.isFinishing());
	}
}
