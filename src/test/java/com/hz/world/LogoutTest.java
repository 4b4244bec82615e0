package com.hz.world;

import com.hz.Harness;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/** Leave the game from the world menu: 3 type 3, the connection closes, the login menu (stage 5). */
public class LogoutTest {

	@Test
	public void backToTheLoginMenu() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "walker4");
			Harness.menu(11231);
			// Leaving must bring the client to stage 5 first; the login menu then has to be on
			// top.
			Harness.waitStage(5, 20000);
			Harness.waitTopUI(UIHandler.TYPE_LOGIN_MENU, 10000);
		} finally {
			server.close();
		}
	}
}
