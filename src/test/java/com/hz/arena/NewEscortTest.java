package com.hz.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.NewEscort;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.pets.Menu;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.ArenaHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * J46, the new form of an escort (push 14508 of form 1, UI 111 on the world stage): pick the next
 * point with a direction key and go there with 5 (14510, 14511), then give the escort up (14509).
 */
public class NewEscortTest {

	@Test
	public void walksTheRoad() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "escort2");
			// a look at the carts on the road first (menu 11314, 14535)
			Menu.press(11314, () -> Harness.topType() == 112);
			Harness.key(-7);
			Harness.waitUntil("the list closed", () -> Harness.topType() == -1, 10000);
			// the escort starts as the mission's deposit is paid
			assertTrue(ArenaHandlers.startEscort(c, 1));
			Harness.waitUntil("the road", () -> GameCanvas.getEscort() instanceof NewEscort
					&& GameWorld.gameMap.getEscortUI() != null && GameWorld.gameMap.getEscortUI().getType() == 111, 20000);
			NewEscort escort = (NewEscort) GameCanvas.getEscort();
			for (int target = 1; target <= 2; target++) {
				int t = target;
				Harness.waitUntil("point " + t + " picked", () -> {
					Harness.key(54);
					return escort.keypoint != null && escort.keypoint.id == t;
				}, 10000);
				Harness.key(53);
				Harness.waitUntil("point " + t + " at the server", () -> ArenaHandlers.escortPoint(c) == t, 10000);
				Harness.waitUntil("point " + t + " shown", () -> escort.getNewEscortPointByID(t).isPass, 15000);
			}
			Harness.tap(GameWorld.gameMap.getEscortUI().getGWidgetByEventType(9003));
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			Harness.waitUntil("the escort over", () -> GameCanvas.getEscort() == null, 10000);
			assertEquals(-1, ArenaHandlers.escortPoint(c));
		} finally {
			server.close();
		}
	}
}
