package com.hz.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.NewEscort;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;

import org.junit.Test;

import stub.gameserver.ArenaHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;
import stub.gameserver.TravelHandlers;

/**
 * The new form of an escort: the second escort NPC's mission, its deposit paid (14502), starts it (push
 * 14508 of form 1, UI 111 on the world stage): pick the next point with a direction key and go there with 5
 * (14510, 14511); at the road's end the escort ends with the mission's reward (14511, the deposit back and pay).
 */
public class NewEscortTest {

	@Test
	public void walksTheRoad() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "escort2");
			// the long escort mission of the second escort NPC: its deposit paid (UI 46, 14502), the escort starts
			TravelHandlers.Progress p = TravelHandlers.progress(c);
			int leaves = ItemHandlers.money(c)[ItemHandlers.LEAF];
			Harness.talkToFirstEntry(69);
			Harness.waitUntil("the road", () -> GameCanvas.getEscort() instanceof NewEscort
					&& GameWorld.gameMap.getEscortUI() != null && GameWorld.gameMap.getEscortUI().getType() == 111, 20000);
			NewEscort escort = (NewEscort) GameCanvas.getEscort();
			assertTrue(p.held.contains(61));
			for (int target = 1; target <= 3; target++) {
				int t = target;
				// Key 54 is pressed again on every poll until the picked point is t.
				Harness.waitUntil("point " + t + " picked", () -> {
					Harness.key(54);
					return escort.keypoint != null && escort.keypoint.id == t;
				}, 10000);
				// the last order answered (the client refuses a second one until then)
				Harness.waitUntil("no order pending", () -> !escort.isStatus(1), 15000);
				Harness.key(53);
				// No wait for the third point: the escort ends on the next refresh, checked below.
				if (t == 3) {
					break;
				}
				Harness.waitUntil("point " + t + " at the server", () -> ArenaHandlers.escortPoint(c) == t, 10000);
				Harness.waitUntil("point " + t + " shown", () -> escort.getNewEscortPointByID(t).isPass, 15000);
			}
			// the last point reached: the next refresh (14511) ends the escort with the mission's reward
			Harness.waitUntil("the escort over", () -> GameCanvas.getEscort() == null, 20000);
			Harness.waitTopUI(7, 10000);
			assertTrue(((GTextArea) Harness.widget(3)).getText().startsWith("Nhiệm vụ thành công"));
			// The server gives -1 when no escort runs.
			assertEquals(-1, ArenaHandlers.escortPoint(c));
			assertTrue(p.done.get(61));
			// This was read before the deposit was paid, so +100 is the net of the deposit back
			// and the pay.
			assertEquals(leaves + 100, ItemHandlers.money(c)[ItemHandlers.LEAF]);
			// The client must show the purse, drop mission 61 from the held list and mark it
			// finished.
			Harness.waitUntil("the client's purse and missions", () -> GameWorld.myPlayer.money2 == leaves + 100
					&& GameWorld.myPlayer.getMissionById((short) 61) == null
					&& com.hz.core.Mission.isMissionFinish(GameWorld.myPlayer, 61), 10000);
		} finally {
			server.close();
		}
	}
}
