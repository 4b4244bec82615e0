package com.hz.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.Player;
import com.hz.core.Mission;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import java.util.function.BooleanSupplier;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.TravelHandlers;

/**
 * A mission battle: the constable's mission carries a battle on taking it
 * (Mission.acceptBattleID), fought on the server (12503, stages 30, 31). Fled, the mission stays
 * held and undone, and its view offers the battle again ("Tiếp tục khiêu chiến", button 1000);
 * won on auto fight, the bandit counts for the mission's kill condition, the constable's sign
 * turns to a hand-in, and the mission is handed in there (14503).
 */
public class MissionBattleTest {

	/**
	 * A short; cast to int where it is looked up among int values, since a boxed Short never
	 * equals an Integer.
	 */
	private static final short MISSION = 16;
	private static final int CONSTABLE = 25;

	@Test
	public void takesFleesAndWinsTheMissionsBattle() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "constable1");
			TravelHandlers.Progress p = TravelHandlers.progress(c);
			Player me = GameWorld.myPlayer;
			// Signs seen here: 3 to take, 2 held and not done, 1 to hand in, 0 none; sign() gives
			// -1 while the constable isn't loaded.
			Harness.waitUntil("the constable's sign: a mission to take", () -> sign() == 3, 15000);

			// taken: the battle starts at once
			Harness.talkTo(CONSTABLE);
			waitMissionView(7);
			// Label 1 of the view carries the mission's name.
			assertEquals("Dẹp sơn tặc", ((com.hz.gui.GLabel) Harness.widget(1)).getText());
			tapButton(7);
			Harness.waitStage(31, 20000);
			assertEquals(2, GameCanvas.battle.getType());
			// The server holds the mission as soon as it is taken, before any fight.
			assertTrue(p.held.contains((int) MISSION));

			// fled: the mission is held and not done at both ends
			BattleAniEngine ani = GameCanvas.battleAni;
			Harness.waitUntil("the orders", () -> ani.isTag(1), 20000);
			Battle first = GameCanvas.battle;
			// Flee (button 7), repeated until a round has passed or the battle has ended, either
			// of which shows the order went through.
			Harness.tapUntil(ani.battlePanel.orderPanelUI.getGWidgetByEventType(7),
					() -> first.round > 0 || GameCanvas.gStage != 31);
			Harness.waitStage(20, 60000);
			Harness.waitUntil("the constable's sign: a mission not done", () -> sign() == 2, 10000);
			// Fleeing leaves the mission undone on the client and records no won battle at the
			// server.
			assertFalse(me.getMissionById(MISSION).isComplete(me));
			assertTrue(p.battlesWon.isEmpty());

			// its view offers the battle again; won on auto fight
			Harness.talkTo(CONSTABLE);
			waitMissionView(8);
			SkillTest.tapEntry(6, "Tiếp tục khiêu chiến");
			Harness.waitStage(31, 20000);
			BattleAniEngine again = GameCanvas.battleAni;
			Harness.waitUntil("the orders", () -> again.isTag(1), 20000);
			Harness.tapUntil(again.battlePanel.orderPanelUI.getGWidgetByEventType(6), () -> again.isTag(4096));
			Harness.waitStage(20, 120000);
			Harness.waitUntil("the constable's sign: a mission to hand in", () -> sign() == 1, 10000);
			assertTrue(me.getMissionById(MISSION).isComplete(me));
			assertTrue(p.battlesWon.contains((int) MISSION));
			// The battle's experience alone; the mission's own comes at the hand-in.
			assertEquals(40, me.exp);

			// handed in: done at both ends, its experience
			Harness.talkTo(CONSTABLE);
			waitMissionView(10);
			tapButton(10);
			// Handed in only when the server marks it done and the client has dropped it from the
			// player.
			Harness.waitUntil("the mission handed in", () -> p.done.get(MISSION) && me.getMissionById(MISSION) == null,
					10000);
			assertTrue(Mission.isMissionFinish(me, MISSION));
			assertFalse(p.held.contains((int) MISSION));
			assertEquals(50, p.exp);
			Harness.waitUntil("the constable's sign: none", () -> sign() == 0, 10000);
		} finally {
			server.close();
		}
	}

	/**
	 * The constable's sign, or -1 while no NPC of that id is loaded.
	 */
	private static int sign() {
		com.hz.actor.NPC npc = GameWorld.getNpcByID(CONSTABLE, false);
		return npc == null ? -1 : npc.getSign();
	}

	/** Taps the first button of the mission's view of this sub type until the view goes (the busy loop may let a tap pass). */
	private static void tapButton(int subType) {
		// Gone when another UI is on top or the mission view has moved to another sub type.
		BooleanSupplier gone = () -> Harness.topType() != UIHandler.TYPE_MISSION || UIHandler.getTopUI().getSubType() != subType;
		Harness.waitUntil("the button of the mission view " + subType, () -> {
			if (!gone.getAsBoolean()) {
				Harness.tapChild(6, 0);
				// Waits up to 5 s after a tap before tapping again, so a slow reply isn't answered
				// by a second tap.
				long end = System.currentTimeMillis() + 5000;
				while (!gone.getAsBoolean() && System.currentTimeMillis() < end) {
					Harness.sleep(100);
				}
			}
			return gone.getAsBoolean();
		}, 20000);
	}

	/** The mission's view (UI 46) of this sub type: 7 to take, 8 held and not done, 10 to hand in. */
	private static void waitMissionView(int subType) {
		Harness.waitUntil("the mission view " + subType, () -> Harness.topType() == UIHandler.TYPE_MISSION
				&& UIHandler.getTopUI().getSubType() == subType, 20000);
	}
}
