package com.hz.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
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
 * The army's tabs: at the NPC of shop 10014 (UI 136) a king finds himself the first soldier of his
 * country (tab 13624, UI 138, 15055) and no applications yet, is told he serves already when he asks to (15054), and raises his
 * palace on the war buildings tab (13625, UI 139: 15049, 15050) until his barracks are too low for it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ArmyTest {

	/** The stand-in's army NPC (MapMaker). */
	static final int NPC_ARMY = 75;

	/**
	 * These are shared by all tests, which run in name order; each test starts on the screen the
	 * previous one left.
	 */
	private static GameServer server;
	private static State.Character hero;

	@BeforeClass
	public static void enter() throws Exception {
		server = Harness.startServer();
		hero = CountryTest.foundCountry(server, "soldier1", "ChamPa");
	}

	@AfterClass
	public static void close() throws Exception {
		server.close();
	}

	/** Whether an alert with that text is on top. */
	static boolean alert(String containing) {
		return Harness.topType() == UIHandler.TYPE_TIPS_INFO && CountryTest.text(3).contains(containing);
	}

	@Test
	public void a_theSoldiers() {
		WarEnvoyTest.visit(NPC_ARMY, () -> Harness.topType() == 136);
		WarFieldTest.act("the soldiers", () -> Harness.fire(13624),
				() -> hero.name.equals(CountryTest.rowText(13801, 0, 30001)));
		// A second row exists, but it shows no name, so the king is the only soldier.
		assertEquals("", CountryTest.rowText(13801, 1, 30001));
		// the applications: none yet; their buttons stand below the list's tabs
		WarFieldTest.act("the applications", () -> Harness.fire(13811), () -> Harness.widget(13804).isShow());
		GWidget tabs = Harness.widget(13813);
		assertTrue(Harness.widget(13805).getAbsY() >= tabs.getAbsY() + tabs.getH());
		// After the switch the first row is blank too, so there are no applications yet.
		assertEquals("", CountryTest.rowText(13801, 0, 30001));
	}

	@Test
	public void b_noSecondEnlisting() {
		WarFieldTest.act("the barracks", () -> Harness.fire(13623),
				() -> ((GWindow) Harness.widget(13630)).focusWidget.getEventType() == 13623);
		WarFieldTest.act("the refusal", () -> {
			// This is guarded so that 13628 fires only while UI 136 is on top, never into the
			// alert that replaces it.
			if (Harness.topType() == 136) {
				Harness.fire(13628);
			}
		}, () -> alert("đã là binh sĩ"));
		CountryWarTest.closeAlert("đã là binh sĩ");
	}

	/** Raises the palace from the war buildings tab until the alert with that text shows, and closes it. */
	static void raiseThePalace(String result) {
		// Tapping 13905 on row 0 asks for the next level, and the confirm UI 15 opens.
		WarFieldTest.act("the next level", () -> CountryTest.tapRow(13901, 0, 13905), () -> Harness.topType() == 15);
		WarFieldTest.act("the answer", () -> {
			// The answer is tapped only while the confirm is still on top.
			if (Harness.topType() == 15) {
				Harness.tapChild(2, 0);
			}
		}, () -> alert(result));
		CountryWarTest.closeAlert(result);
	}

	@Test
	public void c_raiseThePalace() {
		// The treasury is read before the raise so its cost can be checked.
		int silver = CountryHandlers.treasurySilver(hero);
		WarFieldTest.act("the palace", () -> Harness.fire(13625), () -> CountryTest.rowText(13901, 0, 13903) != null
				&& CountryTest.rowText(13901, 0, 13903).startsWith("Hoàng Cung"));
		raiseThePalace("thăng cấp thành công");
		assertEquals(2, CountryWarHandlers.warBuildingLevel(hero, 0));
		// One palace level costs the treasury 100 silver.
		assertEquals(silver - 100, CountryHandlers.treasurySilver(hero));
		assertTrue(CountryTest.rowText(13901, 0, 13903).contains("2"));
		// level 3 takes barracks of level 2
		raiseThePalace("doanh trại không đủ");
		// The refused raise leaves the palace at level 2.
		assertEquals(2, CountryWarHandlers.warBuildingLevel(hero, 0));
	}
}
