/*
 * Tests drive the app's login screen with the AppDriver helpers against a GameServer running
 * inside the test, and check dialogs, header labels, the stored login response and the SMS
 * recorded by Robolectric's SmsManager shadow. Most tests first call device(name, password) for
 * the account they use and drop that connection before the app logs in as the same account. The
 * test that stops the server restarts it in a finally block, so the tests that follow still find
 * one running.
 */
package com.cydaro.activity;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.quanedor.command.responses.LoginResponse;

import standin.GameServer;

/** Start, log in, the activation offer and the forgotten password, against the stand-in server. */
public class LoginJobsTest extends AppTestCase {

	@Test
	public void startLoadsTheConfigAndOpensLogin() {
		// startApp returns the LoginActivity, and by then MGConstant must already hold the values
		// read from the configuration.
		LoginActivity login = startApp();
		assertEquals("localhost", MGConstant.HOST);
		assertEquals("1.2.9", MGConstant.SERVER_VERSION);
		// The support label only has to end with the hotline, so any wording in front of it
		// passes.
		assertTrue(text(login, R.id.support).endsWith(MGConstant.HOTLINE));
	}

	@Test
	public void logInShowsNameAndCoinsFromTheProfile() throws Exception {
		device("lan", "secret1").disconnect();
		ChooseGameActivity chooser = logIn(startApp(), "lan", "secret1");
		// The header is filled once the profile arrives, so waitFor polls the name label; the coin
		// label is then checked against the profile's amount as the app formats it.
		waitFor("the header", () -> text(chooser, R.id.header_general_game_name_player_tv).equals("lan"));
		assertEquals("100'000$", text(chooser, R.id.header_general_game_coin_value_tv));
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
		device("minh", "secret1").disconnect();
		LoginActivity login = startApp();
		// Pressing login with both fields empty must show the must-fill message in the dialog's
		// message view.
		click(login, R.id.btn_login);
		dialogShowing(R.id.dialog_mesg, login.getString(R.string.username_or_pass_must_fill));

		type(login, R.id.edt_username, "minh");
		type(login, R.id.edt_pass, "wrong1");
		click(login, R.id.btn_login);
		// Tapping agree closes the refusal dialog, so the retry below starts from the plain login
		// screen.
		dialogShowing(R.id.dialog_mesg, login.getString(R.string.wrong_username_or_pass)).findViewById(R.id.agree).performClick();

		// After a refusal the same screen must still accept the right password.
		ChooseGameActivity chooser = logIn(login, "minh", "secret1");
		assertNotNull(chooser);
	}

	/** A1: after a wrong password, a server out of reach reads as such, not as a wrong password. */
	@Test
	public void aServerOutOfReachIsNoWrongPassword() throws Exception {
		device("khanh", "secret1").disconnect();
		LoginActivity login = startApp();
		type(login, R.id.edt_username, "khanh");
		type(login, R.id.edt_pass, "wrong1");
		click(login, R.id.btn_login);
		dialogShowing(R.id.dialog_mesg, login.getString(R.string.wrong_username_or_pass)).findViewById(R.id.agree).performClick();
		// The server is stopped only after the wrong-password dialog, so the next attempt meets no
		// server at all.
		GameServer.stop();
		// The finally block restarts the server even when the assertion below fails.
		try {
			type(login, R.id.edt_pass, "secret1");
			click(login, R.id.btn_login);
			dialogShowing(R.id.dialog_mesg, login.getString(R.string.not_connect_to_server));
		} finally {
			startServer();   // a new stand-in for the tests after this one
		}
	}

	/** A5: an account that is not active is offered activation by SMS after login; an active one is not. */
	@Test
	public void onlyAnAccountNotActiveIsOfferedActivation() throws Exception {
		device("kichhoat", "secret1").disconnect();
		// The previous response object is kept because the wait below compares by identity: it
		// ends only once a new login response has been stored.
		LoginResponse before = GeneralCommand.getMGCommon().getLoginResponse();
		ChooseGameActivity chooser = logIn(startApp(), "kichhoat", "secret1");
		waitFor("the login check", () -> GeneralCommand.getMGCommon().getLoginResponse() != before);
		String offer = chooser.getString(R.string.not_activate_mesage);
		// While the account is active, no shown dialog may carry the activation offer; dialogs
		// without a message view are skipped.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView message = dialog.findViewById(R.id.dialog_mesg);
			assertFalse(message != null && offer.equals(message.getText().toString()));
		}

		stopApp();
		// The account is changed while holding the lock on the running server, the same lock the
		// tests take when they read server state.
		synchronized (GameServer.running()) {
			GameServer.running().users.get("kichhoat").active = false;
		}
		logIn(startApp(), "kichhoat", "secret1");
		dialogShowing(R.id.dialog_mesg, offer).findViewById(R.id.agree).performClick();
		// The activation text sent by SMS must end with the activation keyword, a space and the
		// account name.
		String sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
		assertTrue(sms, sms.endsWith(chooser.getString(R.string.dk_activate) + " kichhoat"));
	}

	/** A4: the SMS asking for a new password names the account typed in popup 315. */
	@Test
	public void forgotPasswordTextsTheTypedAccount() {
		LoginActivity login = startApp();
		// Tapping the forgotten-password row opens a popup whose title is checked first, to make
		// sure it is the right one.
		click(login, R.id.forget_pwd_ll);
		View popup = LobbyJobsTest.popup().getContentView();
		assertEquals(login.getString(R.string.forget_psw), LobbyJobsTest.textIn(popup, R.id.set_title));
		((EditText) popup.findViewById(R.id.set_value_edt)).setText("quenmatkhau");
		popup.findViewById(R.id.ok).performClick();
		String sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
		// Here the check is contains rather than endsWith, so text after the account name is
		// allowed.
		assertTrue(sms, sms.contains(login.getString(R.string.lp_forget_password) + " quenmatkhau"));
	}
}
