package com.hz.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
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
 * Country boss: a king finds his country's siege closed (14541), activates it from the world menu
 * (14550, 14549), enters it (stage 61 then 62, UI 120), leaves it (14544) through stage 13, comes back
 * and attacks a stronghold (14543): the battle part's server battle, played on auto to its end.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CountryBossTest {

	/**
	 * These are shared by all tests, which run in name order; each test starts where the previous
	 * one left.
	 */
	private static GameServer server;
	private static State.Character hero;

	@BeforeClass
	public static void enter() throws Exception {
		server = Harness.startServer();
		hero = CountryTest.foundCountry(server, "siege1", "LacViet");
	}

	@AfterClass
	public static void close() throws Exception {
		server.close();
	}

	static GWidget siegeWidget(int eventType) {
		return GameCanvas.countryBoss.countryBossUI.getGWidgetByEventType(eventType);
	}

	static void closeAlert() {
		Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
		Harness.fire(998);
		// 998 closes the alert; waiting until nothing is on top lets the next step start from the
		// world.
		Harness.waitUntil("the alert closed", () -> Harness.topType() == -1, 10000);
	}

	static void enterSiege() {
		Harness.menu(11324);
		// Stage 61 comes first; the long wait covers both stages.
		Harness.waitStage(62, 20000);
		// the siege greets once
		closeAlert();
	}

	@Test
	public void a_notActivatedYet() {
		Harness.menu(11324);
		Harness.waitUntil("the refusal", () -> Harness.topType() == UIHandler.TYPE_TIPS_INFO
				&& CountryTest.text(3).contains("chưa kích hoạt"), 10000);
		Harness.fire(998);
		// The refusal keeps the character on stage 20, in the world.
		assertEquals(20, GameCanvas.gStage);
	}

	@Test
	public void b_activate() {
		Harness.menu(11326);
		Harness.waitTopUI(CountryTest.TWICE_SURE, 10000);
		Harness.fire(2);
		closeAlert();
		assertTrue(CountryHandlers.siegeOpen(hero));
		// After the activation's price, 900 silver is left in the treasury.
		assertEquals(900, CountryHandlers.treasurySilver(hero));
	}

	@Test
	public void c_enterAndLeave() {
		enterSiege();
		assertTrue(((GWindow) siegeWidget(12001)).getJavaChild(2).isShow());
		assertFalse(((GWindow) siegeWidget(12001)).getJavaChild(3).isShow());
		Harness.tap(siegeWidget(12003));
		Harness.waitTopUI(CountryTest.TWICE_SURE, 10000);
		Harness.fire(2);
		// The way out passes stage 13; only the arrival back on stage 20 is awaited.
		Harness.waitStage(20, 30000);
	}

	@Test
	public void d_attackAStronghold() throws Exception {
		enterSiege();
		// Child 0 of the siege window attacks the stronghold, and UI 15 asks for confirmation.
		Harness.tap(((GWindow) siegeWidget(12001)).getJavaChild(0));
		Harness.waitTopUI(15, 10000);
		Harness.tapChild(2, 0);
		TeamBossTest.fightOnAuto();
		// won on the server (the level 10 troops' group of 50 hp): back in the siege
		Harness.waitStage(62, 120000);
		// The won battle leaves stronghold 1 with one troop.
		assertEquals(1, CountryHandlers.strongholdTroops(hero, 1));
	}
}
