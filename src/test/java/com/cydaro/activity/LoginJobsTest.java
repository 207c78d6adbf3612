package com.cydaro.activity;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.cydaro.R;
import com.cydaro.application.MGConstant;

/** Start, log in and their checks, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	@BeforeClass
	public static void server() throws Exception {
		startServer();
	}

	@Test
	public void startLoadsTheConfigAndOpensLogin() {
		launch();
		follow(WelcomActivity.class);   // the app restarts itself once in its saved language
		LoginActivity login = follow(LoginActivity.class);
		assertEquals("localhost", MGConstant.HOST);
		assertEquals("1.2.9", MGConstant.SERVER_VERSION);
		assertNotNull(login.findViewById(R.id.btn_login));
	}
}
