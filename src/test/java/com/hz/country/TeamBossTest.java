package com.hz.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import com.hz.Harness;
import com.hz.battle.BattlePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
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
 * Team boss: the NPC with shop 10019 opens the instance (14518, stage 52 then 53, UI 200); a cleared
 * legion is refused by the client; leaving (14522) goes through stage 13 back to the world; a fight
 * (14520) is the battle part's server battle (stages 30, 31), played on auto to its end and back.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TeamBossTest {

	/** The stand-in's team boss NPC (MapMaker). */
	static final int NPC_TEAM_BOSS = 71;

	/**
	 * These are shared in name order: b_ needs the instance a_ entered, c_ leaves it and d_ enters
	 * again.
	 */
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
	 * The battle part's server battle (stages 30, 31): once the orders show, auto fight plays the
	 * rounds (12505 / 12506) to the end.
	 */
	static void fightOnAuto() throws Exception {
		Harness.waitStage(31, 20000);
		// The instance's fight must come up as a battle of type 2 before the orders are read.
		assertEquals(2, GameCanvas.battle.getType());
		// the order panel is the battle package's own (BattlePanel.orderPanelUI)
		Field field = BattlePanel.class.getDeclaredField("orderPanelUI");
		field.setAccessible(true);
		UIHandler orders = (UIHandler) field.get(GameCanvas.battleAni.battlePanel);
		// A tap on 6 before the orders show would be lost, so event 2 is waited for first.
		Harness.waitUntil("the orders", () -> orders.getGWidgetByEventType(2).isShow(), 10000);
		Harness.tap(orders.getGWidgetByEventType(6));
	}

	/** The instance's own screen (drawn by the stage, not stacked). */
	static GWidget bossWidget(int eventType) {
		// This screen is not on the UI stack, so Harness.widget cannot find it and topType stays
		// -1 while it shows.
		return GameCanvas.teamBoss.teamBossUI.getGWidgetByEventType(eventType);
	}

	static void enterInstance() {
		Harness.talkToFirstEntry(NPC_TEAM_BOSS);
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
	public void d_fightALegion() throws Exception {
		enterInstance();
		// Child 1 is legion 2, whose groups are counted after the fight.
		Harness.tap(((GWindow) bossWidget(20001)).getJavaChild(1));
		Harness.waitTopUI(15, 10000);
		Harness.tapChild(2, 0);
		fightOnAuto();
		// won on the server (a level 20 legion's group of 100 hp against the character): back in the instance
		Harness.waitStage(53, 120000);
		assertEquals(2, CountryHandlers.legionGroups(server, 2));
	}
}
