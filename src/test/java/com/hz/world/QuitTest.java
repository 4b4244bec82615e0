/*
 * Takes the client from the world back to the login menu and then out of the game, waiting on each
 * stage or top UI with its own timeout.
 */
package com.hz.world;

import com.hz.Harness;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/** Quit after leaving the world: back on the login menu (11247), confirm, stage 99. */
public class QuitTest {

	@Test
	public void quitsTheGame() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "walker5");
			Harness.openWorldMenu();
			Harness.fire(11231);
			Harness.waitStage(5, 20000);
			Harness.waitTopUI(UIHandler.TYPE_LOGIN_MENU, 10000);
			// Key -7 on the login menu must raise the confirm window before widget 2 is fired on
			// it.
			Harness.key(-7);
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			Harness.waitStage(99, 10000);
		} finally {
			server.close();
		}
	}
}
