/*
 * Uses the turn-monster card from the bag on the equipment screen, confirms it, and waits for the
 * client's player to carry a playerTurnMonster. That monster is checked as the wolf, pId 301 named
 * "Sói Hoang", while the server counts no card left. Then the status menu is opened, its cancel
 * entry is found by text and tapped, and the test waits for playerTurnMonster to return to null.
 */
package com.hz.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.Harness;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/** The turn-monster card (power1 185) turns the character into a wolf; the status menu cancels it. */
public class TurnMonsterTest {

	@Test
	public void turnsAndCancels() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "wolfcard1");
			Harness.menu(11208);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			BagTest.popUpAction(BagTest.bagIconOf(ItemHandlers.TURN_MONSTER_CARD), "Dùng");
			// The card takes effect only once the window of type 14 that follows is answered by
			// firing event 2.
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			Harness.waitUntil("the wolf", () -> GameWorld.myPlayer.playerTurnMonster != null, 10000);
			assertEquals(301, GameWorld.myPlayer.playerTurnMonster.pId);
			assertEquals("Sói Hoang", GameWorld.myPlayer.playerTurnMonster.name);
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.TURN_MONSTER_CARD));
			// The equipment screen is waited for again before event 998 is fired on it, so the
			// fire reaches that window and not the confirmation.
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			Harness.fire(998);

			// the status menu shows the card and offers to end it
			Harness.menu(11284);
			Harness.waitTopUI(15, 10000);
			GWindow menu = (GWindow) Harness.widget(2);
			GLabel cancel = null;
			// Every label in the menu window is compared by text; the last one that matches is
			// kept as the entry to tap.
			for (int i = 0; i < menu.getChildNum(); i++) {
				GLabel l = (GLabel) menu.getJavaChild(i);
				if ("Hủy hiệu quả Thẻ Biến Thân".equals(l.getText())) {
					cancel = l;
				}
			}
			Harness.tap(cancel);
			Harness.waitUntil("back to the own shape", () -> GameWorld.myPlayer.playerTurnMonster == null, 10000);
			assertNull(GameWorld.myPlayer.playerTurnMonster);
		} finally {
			server.close();
		}
	}
}
