package com.hz.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.NPC;
import com.hz.core.AniResourceSave;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * Enter the world with a character: 2 and its blocks (the map among them), stage 16 with 10503
 * (NPC list, map images 10536, sprites 10520), stage 20 with the world panel (UI 211) and the
 * animation packs (10535/10534). The static helpers take the other world tests there.
 */
public class EnterWorldTest {

	@Test
	public void entersTheWorld() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = enter(server, "walker1");
			assertEquals(UIHandler.TYPE_GAMEWORLD_MENU, WorldPanel.gameworldPanelUI.getType());
			assertEquals(c.mapId, GameWorld.getCurMapID());
			assertEquals("Làng Tân Thủ", GameWorld.gameMap.name);
			assertEquals("Hero", GameWorld.myPlayer.getName());
			assertEquals(c.x, GameWorld.myPlayer.getGx());
			assertEquals(c.y, GameWorld.myPlayer.getGy());
			NPC[] npcs = GameWorld.getNPCList();
			assertEquals(1, npcs.length);
			Harness.waitUntil("the NPC's sprite (10520)", () -> npcs[0].getPlayerSprite() != null, 10000);
			assertNotNull(GameWorld.gameMap.getPlayerLayer().mapSprites[0]);
			assertTrue(AniResourceSave.isHasGetNewAniResource);
		} finally {
			server.close();
		}
	}

	/**
	 * Registers user (password secret1) with a character "Hero", logs in from the main menu,
	 * picks line 1 and enters the world with the character. Returns it as the server holds it.
	 */
	static State.Character enter(GameServer server, String user) {
		State.Character c = server.state.newCharacter(server.state.register(user, "secret1"), "Hero");
		Harness.loginToCharacterList(user, "secret1");
		Harness.waitTopUI(UIHandler.TYPE_PLAYER_LIST, 10000);
		Harness.fire(3);
		Harness.waitStage(20, 30000);
		Harness.waitUntil("the world panel", () -> WorldPanel.gameworldPanelUI != null, 10000);
		return c;
	}

	/** Opens the world menu (UI 212) with the world panel's menu button. */
	static void openWorldMenu() {
		assertEquals(20, GameCanvas.gStage);
		Harness.tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(11200));
		Harness.waitTopUI(UIHandler.TYPE_GAMEWORLD_GRID_MENU, 10000);
	}
}
