/*
 * Logs in from the main menu twice against one registered account. The wrong password brings a
 * tips alert naming the error while the client stays at stage 5. The right password reaches stage
 * 8 and the server list, with GameWorld's username and ukey matching the account.
 */
package com.hz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/** Log in from the main menu: a wrong password shows the stand-in's error, the right one the server list. */
public class LoginTest {

	@Test
	public void wrongThenRightPassword() throws Exception {
		GameServer server = Harness.startServer();
		try {
			server.state.register("alice1", "secret1");
			Harness.start();
			Harness.waitStage(5, 60000);
			Harness.waitTopUI(UIHandler.TYPE_MAIN_MENU, 10000);
			Harness.submitLogin("alice1", "wrong1");
			UIHandler alert = Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 20000);
			// The alert's message sits in the widget with event type 3 of the tips UI.
			String text = ((GTextArea) alert.getGWidgetByEventType(3)).getText();
			assertTrue(text, text.indexOf("Mật mã không đúng") >= 0);
			assertEquals(5, GameCanvas.gStage);
			// Firing event 998 closes the alert, and waiting for the main menu ensures the second
			// login starts from the same screen as the first.
			Harness.open(998, UIHandler.TYPE_MAIN_MENU, 10000);

			Harness.submitLogin("alice1", "secret1");
			Harness.waitStage(8, 20000);
			Harness.waitTopUI(UIHandler.TYPE_SERVER_LIST, 10000);
			assertEquals("alice1", GameWorld.username);
			// ukey must equal the one the server stored for the account.
			assertEquals(server.state.find("alice1").ukey, GameWorld.ukey);
		} finally {
			server.close();
		}
	}
}
