package com.hz.login;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.main.GameCanvas;
import com.hz.main.ServerInfo;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/** Server list: the area has two lines, so picking it opens the line menu; line 2 joins (1) and lists (10001). */
public class ServerListTest {

	@Test
	public void pickALineToAnEmptyCharacterList() throws Exception {
		GameServer server = Harness.startServer();
		try {
			server.state.register("bob123", "secret1");
			Harness.start();
			Harness.waitStage(5, 60000);
			Harness.waitTopUI(UIHandler.TYPE_MAIN_MENU, 10000);
			Harness.submitLogin("bob123", "secret1");
			Harness.waitStage(8, 20000);
			UIHandler list = Harness.waitTopUI(UIHandler.TYPE_SERVER_LIST, 10000);
			// Row 0 is the one area, which has two lines, so a line menu opens.
			Harness.tap(list.getGWindowByEventType(21411).getJavaChild(0));
			UIHandler menu = Harness.waitTopUI(UIHandler.TYPE_CHOICE_MENU, 10000);
			// entry 0 is "back", then one entry per line
			Harness.tap(menu.getGWindowByEventType(2).getJavaChild(2));
			Harness.waitStage(6, 20000);
			// Stage 6 is reached before the character list UI is built, so that UI is waited for.
			Harness.waitUntil("character list UI", () -> UIHandler.getUIByType(UIHandler.TYPE_PLAYER_LIST) != null, 10000);
			// A fresh account has no characters.
			assertEquals(0, GameCanvas.allPlayerList.size());
			assertEquals("Tuyến 2", ServerInfo.lastLoginLineName);
		} finally {
			server.close();
		}
	}
}
