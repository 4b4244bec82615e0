package com.hz.arena;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.gui.GLabel;
import com.hz.main.GameCanvas;
import com.hz.pets.Menu;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.ArenaHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * The sky arena: enter (menu 11322, 12511, stages 58 -> 59, UI 117), watch the guardian
 * (12513), challenge it (12510; the stand-in's plain rule, push 12512), lose to a stronger one,
 * leave (12514, back to the world).
 */
public class SkyArenaTest {

	@Test
	public void climbsAndLeavesTheSkyArena() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "arena1");
			// Stage 58 may already have passed to 59, so either one ends the press.
			Menu.press(11322, () -> GameCanvas.gStage == 58 || GameCanvas.gStage == 59);
			Harness.waitStage(59, 20000);
			// the welcome on the first entry
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.fire(998);
			assertEquals("Thủ Hộ Giả Sắt", label(11705));
			tap(11711);
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.fire(998);
			// a level 1 character beats the first guardian (level 1) ...
			tap(11709);
			// The client's tier is polled, then the server's is checked.
			Harness.waitUntil("the second tier", () -> GameCanvas.skyarena != null && GameCanvas.skyarena.tier == 2, 20000);
			Harness.waitStage(59, 20000);
			Harness.waitUntil("the tier shown", () -> "Thủ Hộ Giả Đồng".equals(label(11705)), 10000);
			assertEquals(2, ArenaHandlers.skyTier(c));
			// ... not the second (level 3)
			tap(11709);
			Harness.waitStage(59, 20000);
			// A loss changes nothing, so this gives the server time before the tier is checked
			// again.
			Harness.sleep(1000);
			assertEquals(2, ArenaHandlers.skyTier(c));
			// Leaving asks for a confirm and returns to the world stage (20).
			tap(11713);
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			Harness.waitStage(20, 30000);
		} finally {
			server.close();
		}
	}

	/** Taps a widget of the sky arena's screen (drawn by the stage, not on the UI stack). */
	static void tap(int eventType) {
		Harness.waitUntil("no pop-up", () -> Harness.topType() == -1, 10000);
		Harness.tap(GameCanvas.skyarena.skyarenaUI.getGWidgetByEventType(eventType));
	}

	static String label(int eventType) {
		return ((GLabel) GameCanvas.skyarena.skyarenaUI.getGWidgetByEventType(eventType)).getText();
	}
}
