/*
 * Leaves the world through widget 11228 of the world menu and checks that the client lands on
 * stage 6 with the character list on top.
 */
package com.hz.world;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/** Switch character from the world menu: 3 type 1, then the character list (10001, stage 6). */
public class SwitchCharacterTest {

	@Test
	public void backToTheCharacterList() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "walker3");
			Harness.openWorldMenu();
			Harness.fire(11228);
			Harness.waitStage(6, 20000);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_LIST, 10000);
			// The list loaded after leaving must hold one character, the one that entered the
			// world.
			assertEquals(1, GameCanvas.allPlayerList.size());
		} finally {
			server.close();
		}
	}
}
