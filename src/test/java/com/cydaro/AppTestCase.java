package com.cydaro;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test of the app's jobs: the stand-in server runs, and each test ends as the app's process would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@BeforeClass
	public static void server() throws Exception {
		AppDriver.startServer();
	}

	@After
	public void endApp() {
		AppDriver.stopApp();
	}
}
