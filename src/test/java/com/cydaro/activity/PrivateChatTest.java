package com.cydaro.activity;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;

import com.cydaro.R;
import com.cydaro.models.ItemMessage;
import com.cydaro.utils.MGHelpMethods;

import standin.GameServer;

/** A private message from another player, received live and, after logging in again, kept. */
public class PrivateChatTest extends AppTestCase {

	private static void send(XMPPConnection from, String to, String text) {
		Message message = new Message(to + "@" + GameServer.HOST, Message.Type.chat);
		message.setBody(text);
		from.sendPacket(message);
	}

	private static ItemMessage received(String from, String text) {
		for (ItemMessage item : MGHelpMethods.itemMessage)
			if (item.getFrom().equals(from) && item.getContent().equals(text))
				return item;
		return null;
	}

	@Test
	public void messageArrivesLiveAndIsKeptWhileAway() throws Exception {
		XMPPConnection thu = device("thu", "secret1");
		// Connecting once and disconnecting creates quang's account, so the app's login is that
		// account's only session.
		device("quang", "secret1").disconnect();
		ChooseGameActivity chooser = logIn(startApp(), "quang", "secret1");

		send(thu, "quang", "chơi không?");
		waitFor("the live message", () -> received("thu", "chơi không?") != null
				&& text(chooser, R.id.header_general_mesg_notification).equals("1"));
		// A separate wait, since the avatar may be set on the item after it appears; the previous
		// wait guarantees the lookup is not null here.
		waitFor("the sender's avatar", () -> "m1".equals(received("thu", "chơi không?").getAvatar()));

		// The app is stopped before the second send, so the message can only arrive as one the
		// server kept until the next login, and it must come back unread.
		stopApp();
		send(thu, "quang", "mai nhé");
		logIn(startApp(), "quang", "secret1");
		waitFor("the kept message", () -> received("thu", "mai nhé") != null);
		assertFalse(received("thu", "mai nhé").isRead());
	}
}
