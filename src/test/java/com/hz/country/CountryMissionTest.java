package com.hz.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import com.hz.Harness;
import com.hz.core.ObjectData;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stub.gameserver.CountryHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.TravelHandlers;

/**
 * Country missions: in the country info's mission tab (UI 105, 15037) the king publishes the palace's two
 * missions (UI 97, 15028, 15029); one more of the barracks is past the country's points and refused; he hands
 * one to himself (UI 97 of the published, 15030; UI 98, 15031, 15032) and sees both among today's (UI 76, 15002
 * part 3). At the NPC of shop 10003 (UI 76, 15033) he takes the one open to all (the mission view, 14502).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CountryMissionTest {

	/** The stand-in's country mission NPC (MapMaker). */
	static final int NPC_MISSIONS = 87;
	/**
	 * PATROL and TAX are the mission ids the server reports as published and held.
	 */
	static final int PATROL = 200;
	static final int TAX = 201;

	private static GameServer server;
	private static State.Character hero;

	@BeforeClass
	public static void enter() throws Exception {
		server = Harness.startServer();
		// The country is founded as foundCountry does, but without going back, so a_ starts on the
		// country status.
		hero = Harness.enterWorld(server, "mission1");
		Harness.menu(11211);
		Harness.waitTopUI(UIHandler.TYPE_COUNTRY_STATUS, 10000);
		Harness.fire(7443);
		Harness.fire(7446);
		Harness.type(0, "NhiemVu");
		Harness.command("Đồng ý");
		CountryTest.waitText(7434, "Quốc vương");
	}

	@AfterClass
	public static void close() throws Exception {
		server.close();
	}

	static void waitRows(int windowEvent, int n) {
		// The window may not exist yet, so it is checked before its rows are counted.
		Harness.waitUntil(n + " rows in " + windowEvent, () -> Harness.widget(windowEvent) != null
				&& ((GWindow) Harness.widget(windowEvent)).getChildNum() == n, 10000);
	}

	/** Whether every row of the window ends within the 320-pixel screen. */
	static boolean fits(int windowEvent) {
		GWindow w = (GWindow) Harness.widget(windowEvent);
		for (int i = 0; i < w.getChildNum(); i++) {
			if (!Harness.inScreen(w.getJavaChild(i))) {
				return false;
			}
		}
		return true;
	}

	/** Opens the missions of row index of the mission tab (UI 97) and picks rows picks there. */
	static void pickAndPublish(int index, int... picks) {
		// The mission tab has two rows: row 0 is the palace and row 1 the barracks.
		waitRows(10504, 2);
		CountryTest.tapRow(10504, index, 10508);
		Harness.waitTopUI(97, 10000);
		waitRows(9701, 2);
		for (int pick : picks) {
			// a tap the busy game loop lets pass is given again
			Harness.waitUntil("row " + pick + " picked", () -> {
				if (!picked(pick)) {
					CountryTest.tapRow(9701, pick, 9715);
					Harness.sleep(1000);
				}
				return picked(pick);
			}, 15000);
		}
		// 9709 publishes the picked rows.
		Harness.fire(9709);
	}

	static boolean picked(int row) {
		// Status 1 marks a picked row.
		return ((ObjectData) ((GWindow) Harness.widget(9701)).getJavaChild(row).getObj()).isStatus(1);
	}

	@Test
	public void a_publishAndHand() {
		Harness.open(11214, UIHandler.TYPE_COUNTRY_INFO, 10000);
		Harness.fire(7406);
		// No mission points are used yet, out of 3.
		CountryTest.waitText(10506, "Điểm n.vụ: 0/3");
		pickAndPublish(0, 0, 1);
		UnionTest.closeAlert("thành công");
		assertEquals(Arrays.asList(PATROL, TAX), CountryHandlers.publishedMissions(hero));
		Harness.key(-7);
		Harness.waitTopUI(UIHandler.TYPE_COUNTRY_INFO, 10000);
		// The two published missions take all 3 points.
		CountryTest.waitText(10506, "Điểm n.vụ: 3/3");

		// one more point than the country has: refused
		pickAndPublish(1, 0);
		UnionTest.closeAlert("Điểm nhiệm vụ không đủ");
		assertEquals(Arrays.asList(PATROL, TAX), CountryHandlers.publishedMissions(hero));
		Harness.key(-7);
		Harness.waitTopUI(CountryTest.TWICE_SURE, 10000); // publish what is picked? no
		// 3 answers no, and the country info comes back on top.
		Harness.open(3, UIHandler.TYPE_COUNTRY_INFO, 10000);

		// the tax collection to the king himself
		Harness.open(10503, 97, 10000);
		waitRows(9701, 2);
		assertTrue("the published rows within the screen", fits(9701));
		// Row 1 is the tax collection, the second published mission.
		CountryTest.tapRow(9701, 1, 9716);
		Harness.waitTopUI(98, 10000);
		CountryTest.waitRow(9805, 0, 30001, hero.name);
		CountryTest.tapRow(9805, 0, 9807);
		// One of the three hands is chosen.
		CountryTest.waitText(9801, "Đã chọn 1/3");
		Harness.fire(9802);
		UnionTest.closeAlert("thành công");
		assertEquals(Collections.singletonList(hero.name), CountryHandlers.handedTo(hero, TAX));
		Harness.key(-7);
		Harness.waitTopUI(97, 10000);
		Harness.key(-7);
		Harness.waitTopUI(UIHandler.TYPE_COUNTRY_INFO, 10000);

		// today's missions: the patrol open to all, the tax collection handed to him
		Harness.open(10501, 76, 10000);
		// There are four rows: a header, the patrol, a header and the tax collection.
		waitRows(7602, 4);
		assertTrue("today's rows within the screen", fits(7602));
		// The patrol's row reads "Xem" here and "Thao tác" at the NPC.
		assertEquals("Xem", CountryTest.rowText(7602, 1, 7608));
		Harness.key(-7);
		Harness.waitTopUI(UIHandler.TYPE_COUNTRY_INFO, 10000);
		// 998 closes the info and leaves the country status, which is then closed too.
		Harness.open(998, UIHandler.TYPE_COUNTRY_STATUS, 10000);
		Harness.key(-7);
		Harness.waitUntil("the world", () -> Harness.topType() == -1, 10000);
	}

	@Test
	public void b_takeOneAtTheNpc() {
		Harness.talkToFirstEntry(NPC_MISSIONS);
		Harness.waitTopUI(76, 10000);
		// header, the patrol (open to all), header, the tax collection (handed to him)
		waitRows(7602, 4);
		assertTrue(CountryTest.rowText(7602, 3, 7606).startsWith("Thu thuế dân"));
		assertEquals("Thao tác", CountryTest.rowText(7602, 1, 7608));
		CountryTest.tapRow(7602, 1, 7608);
		Harness.waitUntil("the patrol's view", () -> Harness.topType() == UIHandler.TYPE_MISSION
				&& UIHandler.getTopUI().getSubType() == 7, 10000);
		// Child 0 of widget 6 takes the mission.
		Harness.tapChild(6, 0);
		TravelHandlers.Progress p = TravelHandlers.progress(hero);
		Harness.waitUntil("the patrol taken", () -> p.held.contains(PATROL), 10000);
	}
}
