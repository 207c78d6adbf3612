/*
 * Drives sign-out, forced session closure, locked accounts and password change through the app's
 * screens with AppDriver. Each test first creates its own account from a short-lived device
 * connection and uses a user name of its own, so the accounts left by earlier tests on the same
 * server don't clash. Server state is read or changed directly through GameServer.running(),
 * always inside a block synchronized on that object.
 */
package com.cydaro.activity;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static com.cydaro.activity.LobbyJobsTest.*;
import static org.junit.Assert.*;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import com.cydaro.R;
import com.cydaro.utils.MGXmppSingleton;

import standin.GameServer;

/** A7 sign out, A8 session closed and account locked, PR3 change password, against the stand-in server. */
public class AccountJobsTest extends AppTestCase {

	@Test
	public void signOutDisconnectsAndReturnsToLogin() throws Exception {
		// The account is created and the device leaves at once, so that only the app holds a
		// session for it.
		device("quangvu", "secret1").disconnect();
		LoginActivity login = startApp();
		ChooseGameActivity chooser = logIn(login, "quangvu", "secret1");
		// Kept before signing out, so the connection can still be checked after the singleton lets
		// go of it.
		XMPPConnection connection = MGXmppSingleton.getXmppConnection();

		click(chooser, R.id.header_right_one_table);
		// Agreeing to the exit confirmation is what disconnects and finishes the chooser.
		dialogShowing(R.id.dialog_mesg, chooser.getString(R.string.exit_game_confirm)).findViewById(R.id.agree).performClick();
		assertFalse(connection.isConnected());
		assertTrue(chooser.isFinishing());

		// The chooser has finished, so the login screen under it is restarted and resumed, and
		// there it shows the sign-out dialog.
		back(login);
		dialogShowing(R.id.dialog_mesg, login.getString(R.string.sign_out));
	}

	/** A8: the same account logs in on another device; the app says so, and OK goes back to login. */
	@Test
	public void aLoginElsewhereClosesTheSession() throws Exception {
		device("phiencu", "secret1").disconnect();
		logIn(startApp(), "phiencu", "secret1");
		// A second, separate connection logging in to the same account is what makes the server
		// close the app's session.
		XMPPConnection elsewhere = connection();
		try {
			elsewhere.login("phiencu", "secret1");
			dialogShowing(R.id.dialog_mesg, app().getString(R.string.fault_09_login_session_closed))
					.findViewById(R.id.agree).performClick();
			follow(LoginActivity.class);
		} finally {
			elsewhere.disconnect();
		}
	}

	/** A8: a locked account is signed out at its login check and sees the locked dialog on the login screen. */
	@Test
	public void aLockedAccountIsSentBackToLogin() throws Exception {
		device("khoaso", "secret1").disconnect();
		// The lock flag is set on the server's own account record before the app tries to log in.
		synchronized (GameServer.running()) {
			GameServer.running().users.get("khoaso").locked = true;
		}
		LoginActivity login = startApp();
		type(login, R.id.edt_username, "khoaso");
		type(login, R.id.edt_pass, "secret1");
		click(login, R.id.btn_login);
		// The app first reaches the game chooser and only then is sent back to the login screen,
		// so both are followed in that order.
		follow(ChooseGameActivity.class);
		follow(LoginActivity.class);
		dialogShowing(R.id.dialog_mesg, app().getString(R.string.fault_05_login_is_locked));
		// The closed connection is confirmed from the server's map of online users, under the same
		// lock.
		waitFor("the connection closed", () -> {
			synchronized (GameServer.running()) {
				return !GameServer.running().online.containsKey("khoaso");
			}
		});
	}

	/**
	 * Opens the password screen directly by intent on top of the logged-in chooser.
	 */
	private static ChangePassActivity changePassScreen(String user, String password) {
		logIn(startApp(), user, password);
		return (ChangePassActivity) start(new Intent(app(), ChangePassActivity.class));
	}

	/**
	 * The old password goes into the field with the username id; the screen's layout reuses the
	 * register form's ids.
	 */
	private static void change(ChangePassActivity screen, String old, String password, String confirm) {
		type(screen, R.id.edt_username, old);
		type(screen, R.id.edt_pass, password);
		type(screen, R.id.edt_confirm_pass, confirm);
		click(screen, R.id.register_but);
	}

	/**
	 * Dismissing each refusal lets the next attempt show and find its own dialog.
	 */
	private static void refused(ChangePassActivity screen, int message) {
		dialogShowing(R.id.dialog_mesg, screen.getString(message)).findViewById(R.id.agree).performClick();
	}

	@Test
	public void changePasswordChecksItsFields() throws Exception {
		device("thuytien", "secret1").disconnect();
		ChangePassActivity screen = changePassScreen("thuytien", "secret1");
		// Four refusals in turn: empty old password, wrong old password, a new one too short
		// ("abc"), and a confirmation that differs.
		change(screen, "", "secret2", "secret2");
		refused(screen, R.string.input_not_correct);
		change(screen, "secret9", "secret2", "secret2");
		refused(screen, R.string.old_pass_not_correct);
		change(screen, "secret1", "abc", "abc");
		refused(screen, R.string.password_min_length);
		change(screen, "secret1", "secret2", "secret3");
		refused(screen, R.string.pass_not_match);
		// After every refusal the screen stays open.
		assertFalse(screen.isFinishing());
	}

	/** PR3: the new password serves the reconnection after a dropped connection, and the next login. */
	@Test
	public void changedPasswordLogsIn() throws Exception {
		device("baongoc", "secret1").disconnect();
		ChooseGameActivity chooser = logIn(startApp(), "baongoc", "secret1");
		ChangePassActivity screen = (ChangePassActivity) start(new Intent(app(), ChangePassActivity.class));
		change(screen, "secret1", "secret2", "secret2");
		assertEquals(screen.getString(R.string.change_pass_success), ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		synchronized (GameServer.running()) {
			// Closing the server's side drops the app's connection without the app asking for it.
			GameServer.running().online.get("baongoc").close();
		}
		// Waits on the app's own view of the connection, so the next step runs while it is down.
		waitFor("the connection dropped", () -> !MGXmppSingleton.getXmppConnection().isConnected());
		// The password screen covered the chooser, so back restarts it before its gallery is
		// tapped.
		pick(back(chooser), R.id.choose_game_gallery, 1);
		rooms(follow(ChooseRoomTypeActivity.class), NORMAL);   // its request (RQ3) is answered after logging in again

		// Ends the app and starts it fresh, so the next login goes through the login screen with
		// the old password, which must be refused.
		stopApp();
		LoginActivity login = startApp();
		type(login, R.id.edt_username, "baongoc");
		type(login, R.id.edt_pass, "secret1");
		click(login, R.id.btn_login);
		dialogShowing(R.id.dialog_mesg, login.getString(R.string.wrong_username_or_pass)).findViewById(R.id.agree).performClick();
		assertNotNull(logIn(login, "baongoc", "secret2"));
	}
}
