package com.cydaro.utils;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/** The SOAP operations of ConfigRequest, answered by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRequestTest {

	@BeforeClass
	public static void server() throws Exception {
		startServer();
	}

	@After
	public void end() {
		stopApp();
	}

	@Test
	public void requestReturnsTheServerConfig() throws Exception {
		ConfigResponse config = new ConfigResponse().fromJSON(new ConfigRequest().request());
		assertEquals(GameServer.HOST, config.getServer());
		assertEquals(GameServer.VERSION, config.getVersion());
		assertEquals(GameServer.HOTLINE, config.getHotline());
	}

	@Test
	public void checkRegistTellsTakenNamesFromFreeOnes() throws Exception {
		ConfigRequest request = new ConfigRequest();
		assertEquals("0", request.checkRegist("phuongle"));
		device("phuongle", "secret1").disconnect();
		assertEquals("1", request.checkRegist("phuongle"));
		assertEquals("0", request.checkRegist("phuonglee"));
	}
}
