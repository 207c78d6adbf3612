package com.cydaro.activity;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.cydaro.R;
import com.cydaro.application.MGConstant;

/** Start and log in, against the stand-in server. */
public class LoginJobsTest extends AppTestCase {

	@Test
	public void startLoadsTheConfigAndOpensLogin() {
		LoginActivity login = startApp();
		assertEquals("localhost", MGConstant.HOST);
		assertEquals("1.2.9", MGConstant.SERVER_VERSION);
		assertTrue(text(login, R.id.support).endsWith(MGConstant.HOTLINE));
	}

	@Test
	public void logInShowsNameAndCoinsFromTheProfile() throws Exception {
		device("lan", "secret1").disconnect();
		ChooseGameActivity chooser = logIn(startApp(), "lan", "secret1");
		waitFor("the header", () -> text(chooser, R.id.header_general_game_name_player_tv).equals("lan"));
		assertEquals("100'000$", text(chooser, R.id.header_general_game_coin_value_tv));
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
		device("minh", "secret1").disconnect();
		LoginActivity login = startApp();
		click(login, R.id.btn_login);
		dialogShowing(R.id.dialog_mesg, login.getString(R.string.username_or_pass_must_fill));

		type(login, R.id.edt_username, "minh");
		type(login, R.id.edt_pass, "wrong1");
		click(login, R.id.btn_login);
		dialogShowing(R.id.dialog_mesg, login.getString(R.string.wrong_username_or_pass)).findViewById(R.id.agree).performClick();

		ChooseGameActivity chooser = logIn(login, "minh", "secret1");
		assertNotNull(chooser);
	}
}
