package com.hz.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.Harness;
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

/**
 * Unions: at the NPC of shop 10015 (UI 141/142) a king founds a union (15062, 15064), leaves it
 * (15069) and asks into another from the union list (15063, 15065), whose owner the stand-in plays; there his
 * king may not send the owner away (15068).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UnionTest {

	/** The stand-in's union NPC (MapMaker). */
	static final int NPC_UNIONS = 76;

	/**
	 * Set once in enter and read by every test; the server is closed only after the last test.
	 */
	private static GameServer server;
	private static State.Character hero;

	@BeforeClass
	public static void enter() throws Exception {
		server = Harness.startServer();
		hero = CountryTest.foundCountry(server, "ally1", "TayAu");
	}

	@AfterClass
	public static void close() throws Exception {
		server.close();
	}

	/**
	 * Waits up to 10 s for a tips alert whose text 3 holds the given words, closes it with event
	 * 998, then waits until no tips alert is on top.
	 */
	static void closeAlert(String containing) {
		Harness.waitUntil("an alert with " + containing, () -> Harness.topType() == UIHandler.TYPE_TIPS_INFO
				&& CountryTest.text(3).contains(containing), 10000);
		Harness.fire(998);
		Harness.waitUntil("the alert closed", () -> Harness.topType() != UIHandler.TYPE_TIPS_INFO, 10000);
	}

	@Test
	public void a_foundAUnion() {
		Harness.talkToFirstEntry(NPC_UNIONS);
		Harness.waitTopUI(141, 10000);
		Harness.fire(14209);
		Harness.type(0, "LienMinh");
		Harness.command("Đồng ý");
		closeAlert("thành công");
		CountryTest.waitText(14203, "LienMinh");
		assertEquals("LienMinh", CountryHandlers.unionName(hero));
	}

	@Test
	public void b_leaveIt() {
		Harness.open(14204, CountryTest.TWICE_SURE, 10000);
		Harness.fire(2);
		closeAlert("thành công");
		assertNull(CountryHandlers.unionName(hero));
		Harness.waitUntil("the found button", () -> Harness.widget(14209).isShow(), 10000);
	}

	@Test
	public void c_joinAnother() {
		Harness.fire(14105);
		// The list shows the union with its rank prefix, while the server's name in
		// c_joinAnother's check has none.
		CountryTest.waitRow(14206, 0, 14222, "【1】Bắc Minh");
		CountryTest.tapRow(14206, 0, 14224);
		Harness.waitTopUI(CountryTest.TWICE_SURE, 10000);
		Harness.fire(2);
		closeAlert("thành công");
		assertEquals("Bắc Minh", CountryHandlers.unionName(hero));
		Harness.fire(14102);
		CountryTest.waitText(14203, "Bắc Minh");
	}

	@Test
	public void d_onlyTheOwnerSendsAFellowAway() {
		// the union's owner Đại Việt comes first; its menu offers the king to send it away (15068)
		WarFieldTest.act("the fellow's menu", () -> Harness.tap(((GWindow) Harness.widget(14202)).getJavaChild(0)),
				() -> Harness.topType() == 15);
		// Each step taps only while the screen it expects is on top, so a retry after the screen
		// has already moved on taps nothing.
		WarFieldTest.act("the question", () -> {
			if (Harness.topType() == 15) {
				Harness.tapChild(2, 1);
			}
		}, () -> Harness.topType() == CountryTest.TWICE_SURE);
		WarFieldTest.act("the refusal", () -> {
			if (Harness.topType() == CountryTest.TWICE_SURE) {
				Harness.fire(2);
			}
		}, () -> ArmyTest.alert("Chỉ minh chủ"));
		// This version waits for that alert to go, not for a new type on top.
		CountryWarTest.closeAlert("Chỉ minh chủ");
		// The refusal leaves the hero's membership as it was.
		assertEquals("Bắc Minh", CountryHandlers.unionName(hero));
	}
}
