package com.hz.battle;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.actor.NPC;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.BattleHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * The character info from the world panel: its head button (944) opens UI 3; the new-points
 * button (935) shows only after a level up has brought attribute points (a won local battle,
 * 12502), and opens UI 3 with them free.
 */
public class WorldPanelInfoTest {

	@Test
	public void opensTheInfoFromThePanel() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorldOnMap(server, "fighter8", 2);
			// Fetched once; its visibility is read again after the level up.
			GWidget newPoints = panelButton(935);
			Harness.waitUntil("no new points yet", () -> !newPoints.isShow(), 10000);
			Harness.tapUntil(panelButton(944), () -> Harness.topType() == UIHandler.TYPE_PLAYER_INFO);
			// Field 6 shows the free attribute points.
			assertEquals("5", CharacterInfoTest.text(6));
			Harness.fire(998);
			Harness.waitUntil("the info closed", () -> Harness.topType() == -1, 10000);

			// 30 experience short of level 2: two wolves (40) bring it, with five more points
			BattleHandlers.fighter(c).exp = 70;
			NPC wolf = LocalBattleTest.npc("Sói con");
			LocalBattleTest.walkOnto(wolf);
			BattleAniEngine ani = GameCanvas.battleAni;
			Harness.waitUntil("the orders", () -> ani.isTag(1), 20000);
			// Repeated until the client's auto fight flag is set.
			Harness.tapUntil(ani.battlePanel.orderPanelUI.getGWidgetByEventType(6), () -> GameWorld.TAG_IS_AUTO_FIGHT_FLAG);
			Harness.waitStage(20, 120000);
			Harness.waitUntil("level 2", () -> GameWorld.myPlayer.getLevel() == 2, 10000);
			Harness.waitUntil("the new points button", () -> newPoints.isShow(), 10000);
			// Keys away the reward notes, however many come.
			Harness.waitUntil("the reward note closed", () -> {
				if (Harness.topType() != -1) {
					Harness.key(-7);
				}
				return Harness.topType() == -1;
			}, 10000);
			Harness.tapUntil(newPoints, () -> Harness.topType() == UIHandler.TYPE_PLAYER_INFO);
			// Five more free points: 5 + 5 = 10, matching the server.
			assertEquals("10", CharacterInfoTest.text(6));
			assertEquals(10, BattleHandlers.fighter(c).cp);
		} finally {
			server.close();
		}
	}

	static GWidget panelButton(int event) {
		return WorldPanel.gameworldPanelUI.getGWidgetByEventType(event);
	}
}
