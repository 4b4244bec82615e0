package com.hz.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.NPC;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;

import org.junit.Test;

import stub.gameserver.BattleHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * Server battle: walking onto the arena monster asks for a server battle (12503, reply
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
			// The arena monster, on map 2 as the local battle's wolf is.
			NPC arena = LocalBattleTest.npc("Lôi đài");
			LocalBattleTest.walkOnto(arena);
			Battle battle = GameCanvas.battle;
			// Type 2: fought on the server.
			assertEquals(2, battle.getType());
			LocalBattleTest.attackThenAuto(battle);
			// won: a fighter of 90 hp, 20 experience; the hp the battle left
			Harness.waitUntil("the reward (12506)", () -> GameWorld.myPlayer.exp == 20, 10000);
			BattleHandlers.Fighter f = BattleHandlers.fighter(c);
			assertEquals(20, f.exp);
			// Waited for, as the hp may reach the client after the experience.
			Harness.waitUntil("the hp at the server", () -> GameWorld.myPlayer.hp == f.hp, 10000);
			assertTrue(f.hp < 147);
		} finally {
			server.close();
		}
	}
}
