package com.hz.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * The world map (menu 11281, 10521, stage 60): a place's map list (10522, UI 109), its
 * description (UI 15) and "go" (10523) land on that map (stage 20). Going to the map the
 * character is on is refused with the server's reason, and the world map stays.
 */
public class WorldMapTest {

	@Test
	public void entersAMapFromTheWorldMap() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "traveller");

			goTo(220, 150, "Rừng Trúc");
			Harness.waitUntil("map 2", () -> GameWorld.getCurMapID() == 2 && GameCanvas.gStage == 20, 30000);
			assertEquals(2, c.mapId);

			goTo(220, 150, "Rừng Trúc");
			Harness.waitTopUI(7, 10000);
			assertTrue(((com.hz.gui.GTextArea) Harness.widget(3)).getText().contains("Bạn đang ở Rừng Trúc"));
			assertEquals(60, GameCanvas.gStage);
			Harness.open(998, 109, 10000);
			Harness.fire(998);
			Harness.waitUntil("the list closed", () -> Harness.topType() == -1, 10000);
			Harness.tap(288, 464);
			Harness.waitStage(20, 10000);
			assertEquals(2, c.mapId);
		} finally {
			server.close();
		}
	}

	/** Opens the world map, taps the place at (x, y), the map of that name and "go". */
	private static void goTo(int x, int y, String map) {
		Harness.menu(11281);
		Harness.waitStage(60, 10000);
		Harness.tap(x, y);
		Harness.waitTopUI(109, 10000);
		Travel.tapEntry(10902, map);
		Harness.waitTopUI(15, 10000);
		Travel.tapEntry(2, GameText.getText(157));
	}
}
