package com.hz.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.ActivityData;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.rewards.Screens;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.VipHandlers;

/**
 * The VIP trip: the daily panel's activities (menu 11216, 16004) hold one with a map; its "go"
 * (ActivityData.doJumpMap) does nothing for a character that is not VIP (no VIP spirit in slot
 * 17). Once the character has bought VIP (menu 11302, 11054, with the gold of a test's own payment,
 * which the client hears of in the world: push 16019) the same "go"
 * sends 10524 and lands on the trip's map (stage 20).
 */
public class VipTripTest {

	@Test
	public void onlyAVipTakesTheTrip() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "viptrip");

			goOnTrip();
			Harness.sleep(3000);
			assertEquals(20, GameCanvas.gStage);
			assertEquals(1, GameWorld.getCurMapID());
			assertEquals(1, c.mapId);
			closeAll();

			// the gold of a payment arrives in the world (push 16019), then buys VIP
			VipHandlers.setPaid(c, 30);
			Harness.waitUntil("the gold in the purse (16019)", () -> GameWorld.myPlayer.money1 == 30, 10000);
			Harness.menu(11302);
			Screens.choose("VIP 7 ngày (30 KNB)");
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 20000);
			Harness.fire(2);
			assertTrue(Screens.alert().contains("Kích hoạt thành công"));
			closeAll();

			goOnTrip();
			Harness.waitUntil("the trip's map", () -> GameWorld.getCurMapID() == 2
					&& GameCanvas.gStage == 20, 30000);
			assertEquals(2, c.mapId);
			assertEquals(3, GameWorld.myPlayer.getGx());
			assertEquals(3, GameWorld.myPlayer.getGy());
		} finally {
			server.close();
		}
	}

	/** The daily panel's VIP trip and its "go". */
	private static void goOnTrip() {
		Harness.menu(11216);
		Harness.waitTopUI(37, 20000);
		GWindow activities = Screens.rows(8102, 3);
		assertEquals("Săn bảo VIP", ((ActivityData) activities.getJavaChild(2).getObj()).title);
		for (int i = 0; i < 3 && Harness.topType() == 37; i++) {
			Harness.tap(activities.getJavaChild(2));
			Harness.sleep(1000);
		}
		Screens.choose(GameText.getText(146));
	}

	private static void closeAll() {
		for (int i = 0; i < 6 && UIHandler.getTopUI() != null; i++) {
			Harness.key(-7);
			Harness.sleep(500);
		}
		Harness.waitUntil("the world", () -> UIHandler.getTopUI() == null, 10000);
	}
}
