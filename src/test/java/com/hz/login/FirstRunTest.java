/*
 * Starts the client against a fresh server and waits for stage 5. The server must then hold
 * exactly one install record that ends with a space and the device id the client computes, and
 * GameStore.isFirstInstance must be set.
 */
package com.hz.login;

import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.main.GameStore;

import java.util.List;

import org.junit.Test;

import stub.gameserver.GameServer;

/** First run: the logo stage tells the stand-in of the new install (5017) and marks it done. */
public class FirstRunTest {

	@Test
	public void firstStartIsReported() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.start();
			Harness.waitStage(5, 60000);
			// The report arrives asynchronously, so the test waits for exactly one record instead
			// of reading the list at once.
			Harness.waitUntil("the install reaches the stand-in", () -> server.state.installs().size() == 1, 10000);
			List<String> installs = server.state.installs();
			String deviceId = com.belteria.common.Tool.getgetDeviceId();
			assertTrue(installs.toString(), installs.get(0).endsWith(" " + deviceId));
			assertTrue("first start marked as done", GameStore.isFirstInstance);
		} finally {
			server.close();
		}
	}
}
