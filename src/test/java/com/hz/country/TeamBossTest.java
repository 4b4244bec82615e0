package com.hz.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.NPC;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.map.GameMap;
import com.hz.ui.UIHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stub.gameserver.CountryHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * J42 team boss: the NPC with shop 10019 opens the instance (14518, stage 52 then 53, UI 200); a cleared
 * legion is refused by the client; leaving (14522) goes through stage 13 back to the world; a fight
 * (14520) is decided by the stand-in's plain rule and starts the battle (stage 30, the battle part's).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TeamBossTest {

	/** The stand-in's team boss NPC (MapMaker, issue 21). */
	static final int NPC_TEAM_BOSS = 71;

	private static GameServer server;
	private static State.Character hero;

	@BeforeClass
	public static void enter() throws Exception {
		server = Harness.startServer();
		hero = Harness.enterWorld(server, "raider1");
	}

	@AfterClass
	public static void close() throws Exception {
		server.close();
	}

	/**
	 * Taps the NPC where it stands now (NPCs stroll about; the character walks up and talks to it)
	 * and picks the first entry of its menu (UI 46). Another NPC that strolled in front of it is left
	 * with its last entry (quit) and the tap is tried again.
	 */
	static void talkTo(int npcId) {
		Harness.waitUntil("NPC " + npcId, () -> GameWorld.getNpcByID(npcId) != null, 10000);
		String name = GameWorld.getNpcByID(npcId).getName();
		for (int i = 0; i < 8; i++) {
			NPC npc = GameWorld.getNpcByID(npcId);
			int x = npc.getPx() + GameMap.offsetLeftX;
			int y = npc.getPy() - 12 + GameMap.offsetTopY;
			if (x < 12 || x > 308 || y < 12 || y > 400) {
				// off the screen: walk towards it first
				Harness.tap(Math.max(12, Math.min(308, x)), Math.max(12, Math.min(400, y)));
				Harness.sleep(3000);
				continue;
			}
			Harness.tap(x, y);
			long end = System.currentTimeMillis() + 4000;
			while (Harness.topType() != 46 && System.currentTimeMillis() < end) {
				Harness.sleep(100);
			}
			if (Harness.topType() == 46) {
				if (name.equals(CountryTest.text(1))) {
					Harness.tapChild(6, 0);
					return;
				}
				GWindow menu = (GWindow) Harness.widget(6);
				Harness.tap(menu.getJavaChild(menu.getChildNum() - 1));
				Harness.waitUntil("the other NPC left", () -> Harness.topType() != 46, 10000);
			}
		}
		throw new AssertionError("could not talk to NPC " + npcId + "; " + Harness.state());
	}

	/** The instance's own screen (drawn by the stage, not stacked). */
	static GWidget bossWidget(int eventType) {
		return GameCanvas.teamBoss.teamBossUI.getGWidgetByEventType(eventType);
	}

	static void enterInstance() {
		talkTo(NPC_TEAM_BOSS);
		Harness.waitStage(53, 20000);
		// the instance greets once
		Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
		Harness.fire(998);
		Harness.waitUntil("the greeting closed", () -> Harness.topType() == -1, 10000);
	}

	@Test
	public void a_enterTheInstance() {
		enterInstance();
		assertTrue(CountryHandlers.inTeamBoss(server, hero));
		GWindow legions = (GWindow) bossWidget(20001);
		assertTrue(legions.getJavaChild(3).isShow());
	}

	@Test
	public void b_aClearedLegionIsRefused() {
		// legion 1 was cleared before the character came
		Harness.tap(((GWindow) bossWidget(20001)).getJavaChild(0));
		Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
		Harness.fire(998);
		Harness.waitUntil("the alert closed", () -> Harness.topType() == -1, 10000);
		assertEquals(0, CountryHandlers.legionGroups(server, 1));
	}

	@Test
	public void c_leaveBackToTheWorld() {
		Harness.tap(bossWidget(20003));
		Harness.waitTopUI(CountryTest.TWICE_SURE, 10000);
		Harness.fire(2);
		Harness.waitStage(20, 30000);
		assertFalse(CountryHandlers.inTeamBoss(server, hero));
	}

	@Test
	public void d_fightALegion() {
		enterInstance();
		Harness.tap(((GWindow) bossWidget(20001)).getJavaChild(1));
		Harness.waitTopUI(15, 10000);
		Harness.tapChild(2, 0);
		Harness.waitUntil("the battle", () -> GameCanvas.battle != null && GameCanvas.gStage >= 30, 20000);
		// decided by the stand-in: a level 1 character beats the level 20 legion (level + 20 >= 20)
		assertTrue(GameCanvas.battle.isBattleFinish());
		assertEquals(2, CountryHandlers.legionGroups(server, 2));
	}
}
