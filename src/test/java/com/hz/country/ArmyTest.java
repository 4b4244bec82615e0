package com.hz.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.ui.UIHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stub.gameserver.CountryHandlers;
import stub.gameserver.CountryWarHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * J40 the army's tabs: at the NPC of shop 10014 (UI 136) a king finds himself the first soldier of his
 * country (tab 13624, UI 138, 15055), is told he serves already when he asks to (15054), and raises his
 * palace on the war buildings tab (13625, UI 139: 15049, 15050) until his barracks are too low for it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ArmyTest {

	/** The stand-in's army NPC (MapMaker, issue 21). */
	static final int NPC_ARMY = 75;

	private static GameServer server;
	private static State.Character hero;

	@BeforeClass
	public static void enter() throws Exception {
		server = Harness.startServer();
		hero = Harness.enterWorld(server, "soldier1");
		// found a country (J39) and go back to the world
		Harness.menu(11211);
		Harness.waitTopUI(UIHandler.TYPE_COUNTRY_STATUS, 10000);
		Harness.fire(7443);
		Harness.fire(7446);
		Harness.type(0, "ChamPa");
		Harness.command("Đồng ý");
		CountryTest.waitText(7434, "Quốc vương");
		Harness.key(-7);
		Harness.waitUntil("the world", () -> Harness.topType() == -1, 10000);
	}

	@AfterClass
	public static void close() throws Exception {
		server.close();
	}

	@Test
	public void a_theSoldiers() {
		TeamBossTest.talkTo(NPC_ARMY);
		Harness.waitTopUI(136, 10000);
		Harness.fire(13624);
		CountryTest.waitRow(13801, 0, 30001, hero.name);
		assertEquals("", CountryTest.rowText(13801, 1, 30001));
	}

	@Test
	public void b_noSecondEnlisting() {
		Harness.fire(13623);
		Harness.fire(13628);
		CountryWarTest.closeAlert("đã là binh sĩ");
	}

	@Test
	public void c_raiseThePalace() {
		int silver = CountryHandlers.treasurySilver(hero);
		Harness.fire(13625);
		Harness.waitUntil("the palace", () -> CountryTest.rowText(13901, 0, 13903) != null
				&& CountryTest.rowText(13901, 0, 13903).startsWith("Hoàng Cung"), 10000);
		CountryTest.tapRow(13901, 0, 13905);
		Harness.waitTopUI(15, 10000);
		Harness.tapChild(2, 0);
		CountryWarTest.closeAlert("thăng cấp thành công");
		assertEquals(2, CountryWarHandlers.warBuildingLevel(hero, 0));
		assertEquals(silver - 100, CountryHandlers.treasurySilver(hero));
		assertTrue(CountryTest.rowText(13901, 0, 13903).contains("2"));
		// level 3 takes barracks of level 2
		CountryTest.tapRow(13901, 0, 13905);
		Harness.waitTopUI(15, 10000);
		Harness.tapChild(2, 0);
		CountryWarTest.closeAlert("doanh trại không đủ");
		assertEquals(2, CountryWarHandlers.warBuildingLevel(hero, 0));
	}
}
