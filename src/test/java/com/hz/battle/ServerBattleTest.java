package com.hz.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.NPC;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.map.GameMap;

import org.junit.Test;

import stub.gameserver.BattleHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * Server battle (J16): walking onto the arena monster asks for a server battle (12503, reply
 * 12503, stages 30, 31, UI 100); the orders go to the server (12505) and the rounds come back
 * (12506): attack and a tapped target, then auto fight; the end brings the reward, and the
 * client goes back to the world through stage 13.
 */
public class ServerBattleTest {

	@Test
	public void fightsOnTheServer() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorldOnMap(server, "fighter3", 2);
			NPC arena = npc("Lôi đài");
			walkTo(arena.getGx(), arena.getGy() + 1);
			Harness.waitStage(31, 20000);
			Battle battle = GameCanvas.battle;
			assertEquals(2, battle.getType());
			BattlePanel panel = GameCanvas.battleAni.battlePanel;
			Harness.waitUntil("the orders", () -> panel.orderPanelUI.getGWidgetByEventType(2).isShow(), 10000);
			// attack, then the fighter (position 0): a tap moves the cursor there, a second confirms
			Harness.tap(panel.orderPanelUI.getGWidgetByEventType(2));
			BattleAniEngine ani = GameCanvas.battleAni;
			int x = ani.getPosition(0, 0);
			int y = ani.getPosition(0, 1) - 10;
			Harness.waitUntil("the target pick", () -> {
				Harness.tap(x, y);
				return battle.round > 0;
			}, 20000);
			// the next rounds on auto fight, to the end
			Harness.waitUntil("the orders of round 2", () -> ani.isTag(1), 60000);
			Harness.tap(panel.orderPanelUI.getGWidgetByEventType(6));
			Harness.waitStage(20, 120000);
			// won: a fighter of 90 hp, 20 experience; the hp the battle left
			Harness.waitUntil("the reward (12506)", () -> GameWorld.myPlayer.exp == 20, 10000);
			BattleHandlers.Fighter f = BattleHandlers.fighter(c);
			assertEquals(20, f.exp);
			Harness.waitUntil("the hp at the server", () -> GameWorld.myPlayer.hp == f.hp, 10000);
			assertTrue(f.hp < 147);
		} finally {
			server.close();
		}
	}

	static NPC npc(String name) {
		for (NPC npc : GameWorld.getNPCList()) {
			if (npc != null && name.equals(npc.getName())) {
				return npc;
			}
		}
		throw new AssertionError("no NPC " + name);
	}

	static void walkTo(int x, int y) {
		Harness.tap(x * GameMap.GRID_WIDTH + GameMap.offsetLeftX + GameMap.GRID_HALF_WIDTH,
				y * GameMap.GRID_HEIGHT + GameMap.offsetTopY + GameMap.GRID_HALF_HEIGHT);
	}
}
