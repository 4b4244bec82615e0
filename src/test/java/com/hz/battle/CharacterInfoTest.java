package com.hz.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.hz.Harness;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.BattleHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * Character info: menu 11209 opens UI 3 with the character's values; + puts free points on
 * an attribute, - takes one back, confirm sends 11003 and the page shows the new values; more
 * points than are free are not taken; push 12049 brings the combat points. Menu 11237 opens the
 * skill tab, 11223 the card tab (11022).
 */
public class CharacterInfoTest {

	@Test
	public void addsAttributePoints() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "fighter1");
			Harness.menu(11209);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_INFO, 10000);
			assertEquals("Hero", text(52));
			// Five points are free.
			assertEquals("5", text(6));
			// two on str, one on con and back again; then more than the five free points
			tapRow(0, 18);
			tapRow(0, 18);
			tapRow(1, 18);
			tapRow(1, 19);
			// 5 - 2 on str, then con's +1 taken back by -1, leaves 3.
			assertEquals("3", text(6));
			// Four taps with three points free: only three are taken.
			for (int i = 0; i < 4; i++) {
				tapRow(2, 18);
			}
			assertEquals("0", text(6));
			Harness.open(44, UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			// str 5 + 2 = 7 and agi 5 + 3 = 8; polled because the confirm goes to the server.
			Harness.waitUntil("the new points", () -> GameWorld.myPlayer.str == 7, 10000);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_INFO, 10000);
			// The client's free points follow the server's, not the page.
			assertEquals(0, GameWorld.myPlayer.cp);
			assertEquals(8, GameWorld.myPlayer.agi);
			assertEquals("0", text(6));
			assertEquals(7, BattleHandlers.fighter(c).attrs[0]);
			assertEquals(8, BattleHandlers.fighter(c).attrs[2]);
			// the combat points pushed (12049): ten a base point
			Harness.waitUntil("the combat points (12049)", () -> GameWorld.myPlayer.combatPoint == 300, 10000);
			// the skill tab of the same screen, from the world menu
			Harness.fire(998);
			Harness.menu(11237);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_INFO, 10000);
			// Widget 38 being shown marks the skill tab.
			assertNotNull(Harness.widget(38));
			assertEquals(true, Harness.widget(38).isShow());
			// and the card tab (11022, the player card of VipHandlers)
			Harness.fire(998);
			Harness.menu(11223);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_INFO, 10000);
			Harness.waitUntil("the card", () -> Harness.widget(3305) != null && "Hero".equals(text(3305)), 10000);
		} finally {
			server.close();
		}
	}

	static String text(int event) {
		return ((GLabel) Harness.widget(event)).getText();
	}

	/** Taps the + (18) or - (19) of base attribute row index. */
	static void tapRow(int index, int event) {
		// Widget 4 holds one row per base attribute; row 0 is str and row 2 agi, matching the
		// server's attrs[0] and attrs[2].
		GContainer row = (GContainer) ((GWindow) Harness.widget(4)).getJavaChild(index);
		GWidget button = row.getJavaChildByEvent(event);
		Harness.tap(button);
	}
}
