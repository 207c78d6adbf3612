/*
 * Calls ConfigRequest's SOAP operations directly against the running GameServer. The request JSON
 * parses into the server's host, version and hotline. checkRegist answers 1 for a registered name
 * and 0 for a free one, including a name differing by one letter.
 */
package com.cydaro.utils;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;

import org.junit.Test;

import standin.GameServer;

/** The SOAP operations of ConfigRequest, answered by the stand-in server. */
public class ConfigRequestTest extends AppTestCase {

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
		// Registering through a device makes the name taken.
		device("phuongle", "secret1").disconnect();
		assertEquals("1", request.checkRegist("phuongle"));
		assertEquals("0", request.checkRegist("phuonglee"));
	}
}
