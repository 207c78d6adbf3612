/*
 * Drives the contacts and message screens against the GameServer with several accounts at once.
 * Other accounts are either plain Smack connections that send messages or watch presence, or
 * accounts made by account() that the app later logs in to. The helpers share one approach: read
 * list rows by calling the adapter's getView with no view to reuse, and poll with waitFor until
 * asynchronous loads, toasts or message counts settle. Messages the app holds are read back from
 * MGHelpMethods.itemMessage, and unread counts from MGConstant.NUM_MESG_COUNT.
 */
package com.cydaro.activity;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.models.ItemMessage;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGXmppSingleton;

import standin.GameServer;

/**
 * Friends (F1-F4) and private messages (M1-M4) through the contacts and message screens, with a
 * second account as a plain client or as the app logged in to it in turn.
 */
public class SocialJobsTest extends AppTestCase {

	private static final String PASSWORD = "secret1";

	/** An account whose roster holds the friends, left offline. */
	private static void account(String user, String... friends) throws Exception {
		// Logging in with device() creates the account on the server, so the roster entries are
		// attached to a real user.
		XMPPConnection connection = device(user, PASSWORD);
		for (String friend : friends)
			connection.getRoster().createEntry(friend + "@" + GameServer.HOST, friend, null);
		connection.disconnect();
	}

	private static ContactsActivity contacts(ChooseGameActivity chooser) {
		click(chooser, R.id.but_contacts);
		return follow(ContactsActivity.class);
	}

	/** The rows of the contacts list once RP35 has filled it. */
	private static List<View> friendRows(ContactsActivity screen, int count) {
		// The friends list has a header, so its adapter is a HeaderViewListAdapter. The wait looks
		// at the wrapped adapter, which can still be null before the load, and its count. A count
		// of 0 waits for an empty list that has actually loaded.
		ListView list = (ListView) screen.findViewById(R.id.friends_list_view);
		waitFor(count + " friends", () -> list.getAdapter() != null
				&& ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != null
				&& ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == count);
		return rows(list, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter());
	}

	private static List<View> rows(ListView list, Adapter adapter) {
		// Builds every row fresh with no view to reuse, so each row reflects the adapter's current
		// data and not what is on screen.
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < adapter.getCount(); i++)
			rows.add(adapter.getView(i, null, list));
		return rows;
	}

	private static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The last shown view of that id in any window: screens, dialogs, popups. */
	private static View shown(int id) {
		// Every window root is searched and found is overwritten on each shown match, so a match
		// in a later window beats an earlier one; the result is null when none is shown.
		View found = null;
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			View view = root.findViewById(id);
			if (view != null && view.isShown())
				found = view;
		}
		return found;
	}

	private static void toast(int text) {
		// Compares against Robolectric's latest toast, so an older toast with the same text also
		// satisfies the wait.
		waitFor("toast " + app().getString(text), () -> app().getString(text).equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Logs in and opens the conversation with the first friend through the contacts' chat button. */
	private static MessageActivity chatWithFriend(String user) {
		// Assumes the user has exactly one friend, the one whose chat button is pressed.
		ContactsActivity contacts = contacts(logIn(startApp(), user, PASSWORD));
		friendRows(contacts, 1).get(0).findViewById(R.id.friends_chat_but).performClick();
		return follow(MessageActivity.class);
	}

	private static List<View> conversations(MessageActivity screen, int count) {
		ListView list = (ListView) screen.findViewById(R.id.list_user_chat);
		waitFor(count + " conversations", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return rows(list, list.getAdapter());
	}

	private static void send(XMPPConnection from, String to, String text) {
		Message message = new Message(to + "@" + GameServer.HOST, Message.Type.chat);
		message.setBody(text);
		from.sendPacket(message);
	}

	private static int received(String from, String text) {
		// Counts rather than finds, so tests can check that a message was kept once and not
		// duplicated.
		int count = 0;
		for (ItemMessage item : MGHelpMethods.itemMessage)
			if (item.getFrom().equals(from) && item.getContent().equals(text))
				count++;
		return count;
	}

	@Test
	public void friendListShowsRosterFriendsOnlineOrNot() throws Exception {
		// f1binh stays connected so he is listed online, while f1chi was created and left offline.
		XMPPConnection binh = device("f1binh", PASSWORD);
		account("f1chi");
		account("f1an", "f1chi", "f1binh");
		ContactsActivity contacts = contacts(logIn(startApp(), "f1an", PASSWORD));
		List<View> rows = friendRows(contacts, 2);
		assertEquals("f1binh", rowText(rows.get(0), R.id.friends_name));
		assertEquals("f1chi", rowText(rows.get(1), R.id.friends_name));
		// The money cell shows the formatted starting balance.
		assertEquals("100'000$", rowText(rows.get(0), R.id.friends_money_tv));
		assertEquals(R.drawable.avatar_user_store_online, dot(rows.get(0)));
		assertEquals(R.drawable.avatar_user_store_offline, dot(rows.get(1)));
		binh.disconnect();   // pulling the list down shows him gone
		TopListJobsTest.pull(contacts.findViewById(R.id.friends_list_view));
		// The rows are rebuilt after the pull, because the adapter is refilled with his new
		// presence.
		waitFor("f1binh offline", () -> dot(friendRows(contacts, 2).get(0)) == R.drawable.avatar_user_store_offline);
		assertEquals(View.VISIBLE, contacts.findViewById(R.id.ptr_id_last_updated).getVisibility());   // the pull is over
	}

	/**
	 * Returns the resource id of the online/offline dot's background.
	 */
	private static int dot(View row) {
		return shadowOf(row.findViewById(R.id.avatar_online_view).getBackground()).getCreatedFromResId();
	}

	@Test
	public void addFriendByNameAndAnUnknownName() throws Exception {
		account("f2an");
		account("f2binh");
		ChooseGameActivity chooser = logIn(startApp(), "f2an", PASSWORD);
		ContactsActivity contacts = contacts(chooser);
		// Waits for the empty list to finish loading before adding, so the later count reflects
		// the addition.
		friendRows(contacts, 0);

		// The add-friend input is in a separate window, so its field and OK button are found with
		// shown().
		click(contacts, R.id.header_right_button_but);
		((EditText) shown(R.id.set_value_edt)).setText("f2binh");
		shown(R.id.ok).performClick();
		toast(R.string.make_friend_success);
		// The app's XMPP singleton must now count f2binh as a friend.
		assertTrue(MGXmppSingleton.getInstance().isFriend("f2binh"));

		click(contacts, R.id.header_right_button_but);
		((EditText) shown(R.id.set_value_edt)).setText("f2khongco");
		shown(R.id.ok).performClick();
		// An unknown name gets a dialog instead of the success toast.
		dialogShowing(R.id.dialog_mesg, app().getString(R.string.account_is_not_existed));

		click(contacts, R.id.header_left_button_but);
		// Closing and reopening contacts from the chooser shows the friend added above as the only
		// row.
		assertEquals("f2binh", rowText(friendRows(contacts(chooser), 1).get(0), R.id.friends_name));
	}

	@Test
	public void friendsInfo() throws Exception {
		account("f3binh");
		account("f3an", "f3binh");
		ContactsActivity contacts = contacts(logIn(startApp(), "f3an", PASSWORD));
		// Tapping a friend's avatar opens the player info in another window.
		friendRows(contacts, 1).get(0).findViewById(R.id.avatar_view).performClick();
		waitFor("the player info", () -> shown(R.id.play_game_btscreen_name) != null);
		assertEquals(app().getString(R.string.name) + " f3binh", ((TextView) shown(R.id.play_game_btscreen_name)).getText().toString());
		// The level line gives level 1 with progress 0 of 100 for a new account.
		assertEquals(app().getString(R.string.level) + " 1 (0/100)", ((TextView) shown(R.id.play_game_btscreen_level)).getText().toString());
	}

	@Test
	public void chatWithAFriend() throws Exception {
		account("f4binh");
		account("f4an", "f4binh");
		MessageActivity chat = chatWithFriend("f4an");
		// The chat opens with the friend's conversation as its only entry and sending enabled.
		assertEquals("f4binh", rowText(conversations(chat, 1).get(0), R.id.name_user));
		assertTrue(chat.findViewById(R.id.chat_send_but).isEnabled());
	}

	@Test
	public void messagesLeftWhileAwayAreCountedThenRead() throws Exception {
		account("m1an");
		account("m1binh", "m1an");
		XMPPConnection chi = device("m1chi", PASSWORD);
		// chi puts m1an on his roster, so later chi can watch m1an's presence come and go.
		chi.getRoster().createEntry("m1an@" + GameServer.HOST, "m1an", null);
		send(chi, "m1an", "xin chào");
		// m1binh logs in through the app and sends one line, which the server keeps for m1an.
		MessageActivity chat = chatWithFriend("m1binh");
		type(chat, R.id.chat_input, "hẹn mai");
		click(chat, R.id.chat_send_but);
		ListView lines = (ListView) chat.findViewById(R.id.chat_list_lv);
		waitFor("the line sent", () -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
		click(chat, R.id.chat_close);

		// m1an logs in: one message from each, the one sent from the app kept once.
		stopApp();
		ChooseGameActivity chooser = logIn(startApp(), "m1an", PASSWORD);
		waitFor("the kept messages", () -> received("m1chi", "xin chào") == 1 && received("m1binh", "hẹn mai") == 1);
		// Two unread: one from each sender.
		assertEquals(2, MGConstant.NUM_MESG_COUNT);
		click(chooser, R.id.header_general_game_message_img);
		chat = follow(MessageActivity.class);
		List<View> rows = conversations(chat, 2);
		assertEquals("m1binh", rowText(rows.get(1), R.id.name_user));
		// The m1binh conversation is row 1 and shows one unread message.
		assertEquals("1", rowText(rows.get(1), R.id.number_mesg_user));
		ListView list = (ListView) chat.findViewById(R.id.list_user_chat);
		// Opening that conversation brings the unread total to zero.
		list.performItemClick(rows.get(1), 1, 1);
		waitFor("all read", () -> MGConstant.NUM_MESG_COUNT == 0);

		// The server has them read: next time only a new one comes.
		waitFor("m1an online", () -> chi.getRoster().getPresence("m1an@" + GameServer.HOST).isAvailable());
		stopApp();
		// Waiting until m1an appears online and then away ensures the next message is sent while
		// the app is logged out.
		waitFor("m1an away", () -> !chi.getRoster().getPresence("m1an@" + GameServer.HOST).isAvailable());
		send(chi, "m1an", "còn đó không");
		logIn(startApp(), "m1an", PASSWORD);
		waitFor("the new message", () -> received("m1chi", "còn đó không") == 1);
		// Only the new message comes back, so the two read earlier are not delivered again.
		assertEquals(1, MGHelpMethods.itemMessage.size());
		chi.disconnect();
	}

	@Test
	public void sendAPrivateMessageReceivedLive() throws Exception {
		XMPPConnection binh = device("m2binh", PASSWORD);
		account("m2an", "m2binh");
		List<String> got = new ArrayList<String>();
		// Records each message binh receives as sender and body; the sender carries the resource,
		// as in the expected string.
		binh.addPacketListener(packet -> got.add(((Message) packet).getFrom() + ": " + ((Message) packet).getBody()), null);
		MessageActivity chat = chatWithFriend("m2an");

		// Sending with an empty input only shows a toast.
		click(chat, R.id.chat_send_but);
		toast(R.string.input_text_chat_content);
		type(chat, R.id.chat_input, "chào bạn");
		click(chat, R.id.chat_send_but);
		waitFor("the message at m2binh", () -> got.contains("m2an@" + GameServer.HOST + "/Smack: chào bạn"));
		// After the send the input is cleared and the sent line is the list's only entry.
		assertEquals("", text(chat, R.id.chat_input));
		assertEquals(1, ((ListView) chat.findViewById(R.id.chat_list_lv)).getAdapter().getCount());
		binh.disconnect();
	}

	@Test
	public void makeFriendFromTheMessages() throws Exception {
		account("m3an");
		XMPPConnection dung = device("m3dung", PASSWORD);
		ChooseGameActivity chooser = logIn(startApp(), "m3an", PASSWORD);
		send(dung, "m3an", "kết bạn nhé");
		waitFor("the message", () -> received("m3dung", "kết bạn nhé") == 1);
		click(chooser, R.id.header_general_game_message_img);
		View row = conversations(follow(MessageActivity.class), 1).get(0);
		// m3dung is not on m3an's roster, so his conversation row offers the make-friend button.
		assertEquals(View.VISIBLE, row.findViewById(R.id.chat_user_make_friend).getVisibility());

		row.findViewById(R.id.chat_user_make_friend).performClick();
		String question = app().getString(R.string.make_friend_with1) + " m3dung " + app().getString(R.string.make_friend_with2);
		// The confirmation names the sender between two strings, and agreeing adds him.
		dialogShowing(R.id.dialog_mesg, question).findViewById(R.id.agree).performClick();
		toast(R.string.make_friend_success);
		assertTrue(MGXmppSingleton.getInstance().isFriend("m3dung"));
		dung.disconnect();
	}

	@Test
	public void closeTheMessages() throws Exception {
		account("m4binh");
		account("m4an", "m4binh");
		ChooseGameActivity chooser = logIn(startApp(), "m4an", PASSWORD);
		click(chooser, R.id.header_general_game_message_img);
		MessageActivity empty = follow(MessageActivity.class);
		// With no conversations, opening messages shows a dialog, and agreeing closes the screen.
		dialogShowing(R.id.dialog_mesg, app().getString(R.string.fault_44_server_message)).findViewById(R.id.agree).performClick();
		assertTrue(empty.isFinishing());
		stopApp();

		MessageActivity chat = chatWithFriend("m4an");
		click(chat, R.id.chat_close);
		assertTrue(chat.isFinishing());
		// Closing the chat clears both chat-mode flags.
		assertFalse(MGConstant.IS_CHAT || MGConstant.IS_MESSAGE);
	}
}
