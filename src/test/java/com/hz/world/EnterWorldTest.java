package com.hz.world;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.actor.NPC;
import com.hz.core.AniResourceSave;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * Enter the world with a character: 2 and its blocks (the map among them), stage 16 with 10503
 * (NPC list, map images 10536, sprites 10520), stage 20 with the world panel (UI 211) and the
 * animation packs (10535/10534).
 */
public class EnterWorldTest {

	@Test
	public void entersTheWorld() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "walker1");
			assertEquals(UIHandler.TYPE_GAMEWORLD_MENU, WorldPanel.gameworldPanelUI.getType());
			assertEquals(c.mapId, GameWorld.getCurMapID());
			assertEquals("Làng Tân Thủ", GameWorld.gameMap.name);
			assertEquals("Hero", GameWorld.myPlayer.getName());
			assertEquals(c.x, GameWorld.myPlayer.getGx());
			assertEquals(c.y, GameWorld.myPlayer.getGy());
			// The first NPC of the map's list is the sign.
			NPC sign = GameWorld.getNPCList()[0];
			assertEquals("Bảng tin", sign.getName());
			// The sprites and animation packs come in later messages (10520, 10535/10534) after
			// the entry, so each is waited for rather than asserted.
			Harness.waitUntil("the NPC's sprite (10520)", () -> sign.getPlayerSprite() != null, 10000);
			Harness.waitUntil("the placed object's sprite (10520)", () -> GameWorld.gameMap.getPlayerLayer().mapSprites[0] != null, 10000);
			Harness.waitUntil("the animation packs (10535/10534)", () -> AniResourceSave.isHasGetNewAniResource, 10000);
		} finally {
			server.close();
		}
	}
}
