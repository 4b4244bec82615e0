package com.hz.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.TravelHandlers;

/**
 * The forest gate's jump (stage 12, 10506, 15 -> 20 on map 2), the forest's earth god sets
 * the reborn map (shop 10004, 10517 and its notice 10509), back through the village gate (its
 * players near), and menu 11230 jumps to the reborn map, where entering again finds the character.
 */
public class JumpTest {

	@Test
	public void jumpsSetsTheRebornMapAndJumpsBack() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "jumper");

			jumpThrough(12, "Đến Rừng Trúc");
			// Both the map id and stage 20 are required, so the wait ends only once the world is
			// shown on the new map.
			Harness.waitUntil("map 2", () -> GameWorld.getCurMapID() == 2 && GameCanvas.gStage == 20, 30000);
			assertEquals(2, c.mapId);
			// The jump lands at gx 3 on map 2.
			assertEquals(3, GameWorld.myPlayer.getGx());
			// The village's NPC 10 must be gone and the forest's NPC 16 present, so the old map's
			// NPCs were cleared.
			Harness.waitUntil("the forest's NPCs", () -> GameWorld.getNpcByID(16) != null && GameWorld.getNpcByID(10) == null, 10000);

			Harness.talkTo(16);
			Travel.waitUI(UIHandler.TYPE_MISSION, 1, 10000);
			Travel.tapEntry(6, "Đặt điểm hồi sinh");
			Harness.waitTopUI(7, 10000);
			assertTrue(((com.hz.gui.GTextArea) Harness.widget(3)).getText().contains("Rừng Trúc"));
			assertEquals(2, TravelHandlers.progress(c).rebornMap);
			Harness.fire(998);

			jumpThrough(15, "Về Làng Tân Thủ");
			Harness.waitUntil("map 1", () -> GameWorld.getCurMapID() == 1 && GameCanvas.gStage == 20, 30000);
			assertEquals(1, c.mapId);
			// Three other characters are near the village gate again.
			Harness.waitUntil("Lan, Minh and Hoa near again", () -> GameWorld.otherModels.size() == 3, 10000);

			Harness.menu(11230);
			Harness.waitUntil("back on the reborn map", () -> GameWorld.getCurMapID() == 2 && GameCanvas.gStage == 20, 30000);
			assertEquals(2, c.mapId);

			// entering again (through the character list) is on the map left
			Harness.menu(11228);
			Harness.waitStage(6, 20000);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_LIST, 10000);
			Harness.fire(3);
			Harness.waitUntil("the world again, on map 2", () -> GameCanvas.gStage == 20 && GameWorld.getCurMapID() == 2, 30000);
		} finally {
			server.close();
		}
	}

	/** Talks to a gate NPC and picks its jump. */
	private static void jumpThrough(int npc, String topic) {
		Harness.talkTo(npc);
		Travel.waitUI(UIHandler.TYPE_MISSION, 1, 10000);
		Travel.tapEntry(6, topic);
	}
}
