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
 * Local battle: walking onto a monster on the map announces a local battle (12501), which
 * the client plays (stages 30, 31, UI 100): attack and a tapped target, then auto fight; the end
 * sends the result (12502), whose reward the server keeps, and leaving stage 31 sends 11004.
 */
public class LocalBattleTest {

	@Test
	public void fightsAMonsterOnTheMap() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorldOnMap(server, "fighter2", 2);
			// Throws if no NPC of this name is loaded, so the map entered must carry the wolf.
			NPC wolf = npc("Sói con");
			walkOnto(wolf);
			Battle battle = GameCanvas.battle;
			// Type 0 for this battle, against 2 for the battles the server fights in the other
			// tests.
			assertEquals(0, battle.getType());
			attackThenAuto(battle);
			// won: 2 wolves of level 1, 20 experience a level; the hp the battle left (the bag's armour may have kept it whole)
			Harness.waitUntil("the reward (12502)", () -> GameWorld.myPlayer.exp == 40, 10000);
			BattleHandlers.Fighter f = BattleHandlers.fighter(c);
			assertEquals(40, f.exp);
			// After the result the server's hp and the client's must agree.
			assertEquals(GameWorld.myPlayer.hp, f.hp);
			assertTrue(f.hp > 0 && f.hp <= 147);
		} finally {
			server.close();
		}
	}

	/**
	 * Attack and the first foe (position 0): a tap moves the cursor there, a second confirms; then
	 * the next rounds on auto fight, to the end and back in the world.
	 */
	static void attackThenAuto(Battle battle) {
		BattlePanel panel = GameCanvas.battleAni.battlePanel;
		Harness.waitUntil("the orders", () -> panel.orderPanelUI.getGWidgetByEventType(2).isShow(), 10000);
		Harness.tap(panel.orderPanelUI.getGWidgetByEventType(2));
		BattleAniEngine ani = GameCanvas.battleAni;
		// The foe at position 0; the tap lands 10 pixels above its anchor point.
		int x = ani.getPosition(0, 0);
		int y = ani.getPosition(0, 1) - 10;
		// The tap is repeated, since the first only moves the cursor and either may be missed; a
		// round above 0 shows the order was taken.
		Harness.waitUntil("the target pick", () -> {
			Harness.tap(x, y);
			return battle.round > 0;
		}, 20000);
		Harness.waitUntil("the orders of round 2", () -> ani.isTag(1), 60000);
		// Repeated until the engine reports tag 4096, as one tap may be let pass.
		Harness.tapUntil(panel.orderPanelUI.getGWidgetByEventType(6), () -> ani.isTag(4096));
		Harness.waitStage(20, 120000);
	}

	/**
	 * Walks onto the monster (the cell below it) until its battle comes (stage 31): a tap let pass, or a monster
	 * that strolled off, is tapped again, as a user does.
	 */
	static void walkOnto(NPC monster) {
		Harness.waitUntil("the battle", () -> {
			// Taps only in the world with no UI on top, where a tap would otherwise land on the
			// UI.
			if (GameCanvas.gStage == 20 && Harness.topType() == -1) {
				Harness.tapCell(monster.getGx(), monster.getGy() + 1);
				// Up to 3 s for the walk to start; if the control list stays empty, the tap was
				// missed and the next poll taps again.
				for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end
						&& GameCanvas.gStage == 20 && GameWorld.myPlayer.isControlListEmpty();) {
					Harness.sleep(50);
				}
				Harness.waitUntil("the walk's end", () -> GameCanvas.gStage != 20 || GameWorld.myPlayer.isControlListEmpty(), 20000);
				// Gives the encounter time to come before stage 31 is checked.
				Harness.sleep(1000);
			}
			return GameCanvas.gStage == 31;
		}, 40000);
	}

	/**
	 * The first NPC of this exact name; null entries are skipped.
	 */
	static NPC npc(String name) {
		for (NPC npc : GameWorld.getNPCList()) {
			if (npc != null && name.equals(npc.getName())) {
				return npc;
			}
		}
		throw new AssertionError("no NPC " + name);
	}
}
