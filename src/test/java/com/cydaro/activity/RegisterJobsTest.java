/*
 * Exercises registration from the login screen. registerScreen opens RegisterActivity from the
 * login button, and register fills username, password and confirmation and presses register. One
 * test checks that a password mismatch, an upper-case name and an existing name are each refused
 * with a dialog. The other checks that a new account returns to login with its name filled in and
 * then logs in to the game chooser.
 */
package com.cydaro.activity;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.cydaro.R;

/** A3 register, from the login screen, against the stand-in server. */
public class RegisterJobsTest extends AppTestCase {

	private static RegisterActivity registerScreen() {
		click(startApp(), R.id.btn_register);
		return follow(RegisterActivity.class);
	}

	private static void register(RegisterActivity screen, String user, String password, String confirm) {
		type(screen, R.id.edt_username, user);
		type(screen, R.id.edt_pass, password);
		type(screen, R.id.edt_confirm_pass, confirm);
		click(screen, R.id.register_but);
	}

	@Test
	public void mismatchUpperCaseAndTakenNameAreRefused() throws Exception {
		// Creates the existing account that the third attempt collides with.
		device("daotk", "secret1").disconnect();
		RegisterActivity screen = registerScreen();

		register(screen, "hoatt", "secret1", "secret2");
		// Each refusal shows a dialog, dismissed with agree so the next attempt starts from the
		// same screen.
		dialogShowing(R.id.dialog_mesg, screen.getString(R.string.pass_not_match)).findViewById(R.id.agree).performClick();

		// A name with an upper-case letter is refused with two messages joined by a space.
		register(screen, "Hoatt", "secret1", "secret1");
		dialogShowing(R.id.dialog_mesg, screen.getString(R.string.account_uppercase_error) + " "
				+ screen.getString(R.string.account_error_info)).findViewById(R.id.agree).performClick();

		register(screen, "daotk", "secret1", "secret1");
		dialogShowing(R.id.dialog_mesg, screen.getString(R.string.account_is_existed));
		// The screen stays open after the taken-name refusal, so the user can try again.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void aNewAccountIsCreatedAndLogsIn() {
		register(registerScreen(), "hungnv", "secret1", "secret1");
		// A successful registration goes back to the login screen with the new name already typed.
		LoginActivity login = follow(LoginActivity.class);
		assertEquals("hungnv", text(login, R.id.edt_username));
		ChooseGameActivity chooser = logIn(login, "hungnv", "secret1");
		waitFor("the header", () -> text(chooser, R.id.header_general_game_name_player_tv).equals("hungnv"));
	}
}
