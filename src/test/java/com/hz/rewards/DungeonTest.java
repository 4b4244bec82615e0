package com.hz.rewards;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * Dungeons: menu 11352 lists them (16008, UI 119); a locked one names the level it needs and
 * does not open; entering an open one (10525) puts the character at its entrance.
 */
public class DungeonTest {

	@Test
	public void entersAnOpenDungeon() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "dungeon1");
			Harness.menu(11352);
			Harness.waitTopUI(119, 20000);
			GWindow list = Screens.rows(11901, 2);

			// the second needs level 10: it says so, and the enter button does nothing
			Harness.tap(list.getJavaChild(1));
			// The trailing space is part of the label's text; without it equals never matches.
			Harness.waitUntil("its level", () -> "Cấp hủy khóa Lv 10 ".equals(((GLabel) Harness.widget(11909)).getText()), 10000);
			Harness.fire(11912);
			Harness.sleep(1000);
			// The refusal changes nothing to wait on, so a fixed pause is used; the character is
			// still at x 10.
			assertEquals(10, GameWorld.myPlayer.getGx());

			// the first is open
			Harness.tap(list.getJavaChild(0));
			Harness.waitUntil("its transport mark", () -> "(Dịch chuyển)".equals(((GLabel) Harness.widget(11911)).getText()), 10000);
			Harness.fire(11912);
			Harness.waitUntil("at the entrance", () -> GameWorld.myPlayer.getGx() == 3 && GameWorld.myPlayer.getGy() == 12, 20000);
			// The server's record (c.x, c.y) must agree with the client on the entrance at 3 and
			// 12.
			assertEquals(3, c.x);
			assertEquals(12, c.y);
		} finally {
			server.close();
		}
	}
}
