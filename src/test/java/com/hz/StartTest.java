/*
 * Starts a stub game server and the MIDlet, then checks that the game reaches stage 5 and a main
 * menu with a login button, and stays there.
 */
package com.hz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/** The MIDlet starts through logo, init and title to the main menu (stage 5, UI 213). */
public class StartTest {

	@Test
	public void startReachesTheMainMenu() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.start();
			Harness.waitStage(5, 60000);
			UIHandler menu = Harness.waitTopUI(UIHandler.TYPE_MAIN_MENU, 10000);
			assertNotNull("the login button", menu.getGWidgetByEventType(11238));
			// The two-second pause before rechecking shows the main menu stays on top rather than
			// only passing by.
			Harness.sleep(2000);
			assertEquals(Harness.state(), 5, GameCanvas.gStage);
			assertEquals(Harness.state(), UIHandler.TYPE_MAIN_MENU, Harness.topType());
		} finally {
			// Runs even when an assertion fails.
			server.close();
		}
	}
}
