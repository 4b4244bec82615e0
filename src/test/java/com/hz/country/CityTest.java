/*
 * Tests the city screen end to end against a started game server, with one character shared by all
 * tests. The tests run in name order and each starts from the screen the one before left open: b
 * reads the city info a opened, c fires its fly button, and d closes whatever is on top before
 * opening other players' cities. Checks read both the client's widgets and the server's state.
 */
package com.hz.country;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import com.hz.trade.OtherStallTest;
import com.hz.ui.UIHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stub.gameserver.CountryHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * City: the world menu's city (10511, UI 63): rename it (10513), sign it (10514), take its treasury
 * (10512) and, once it is empty, be told so by the client; fly to it (10510). The cities of two characters
 * the stand-in plays open from their player menu (11005).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CityTest {

	private static GameServer server;
	private static State.Character hero;

	@BeforeClass
	public static void enter() throws Exception {
		server = Harness.startServer();
		hero = Harness.enterWorld(server, "mayor1");
	}

	@AfterClass
	public static void close() throws Exception {
		server.close();
	}

	@Test
	public void a_renameAndSign() {
		Harness.menu(11212);
		Harness.waitTopUI(UIHandler.TYPE_CITY_INFO, 10000);
		CountryTest.waitText(1, "Thành Hero");
		CountryTest.waitText(7, "Hero");
		Harness.fire(11140);
		Harness.type(0, "Phong Châu");
		Harness.command("Đồng ý");
		CountryTest.waitText(1, "Phong Châu");
		Harness.fire(11141);
		Harness.type(0, "Thành của bá tánh");
		Harness.command("Đồng ý");
		CountryTest.waitText(10, "Thành của bá tánh");
		assertEquals("Phong Châu", CountryHandlers.cityName(hero));
	}

	@Test
	public void b_takeTheTreasuryOnce() {
		// The purse before the take; with 300 in the treasury, a purse of 2000 must read 2300
		// afterwards.
		int silver = GameWorld.myPlayer.get(Model.MONEY3);
		CountryTest.waitText(17, "300");
		Harness.fire(11142);
		CountryTest.waitText(17, "0");
		assertEquals(silver + 300, GameWorld.myPlayer.get(Model.MONEY3));
		// the server's purse agrees
		assertEquals(silver + 300, ItemHandlers.money(hero)[ItemHandlers.SILVER]);
		// an empty treasury: the client says so and asks nothing
		Harness.open(11142, UIHandler.TYPE_TIPS_INFO, 10000);
		// Closing the alert must land back on the city info; an unchanged purse shows that no
		// second take reached the server.
		Harness.open(998, UIHandler.TYPE_CITY_INFO, 10000);
		assertEquals(silver + 300, GameWorld.myPlayer.get(Model.MONEY3));
	}

	@Test
	public void c_flyToTheCity() {
		Harness.fire(11143);
		// Both the server's record and the client's map position must reach the gate, so the
		// flight is confirmed on each side.
		Harness.waitUntil("at the city gate", () -> hero.x == 3 && hero.y == 13
				&& GameWorld.myPlayer.getGx() == 3 && GameWorld.myPlayer.getGy() == 13, 10000);
	}

	@Test
	public void d_othersCities() {
		for (State.Character c : server.state.characters()) {
			if (c.name.equals("Lan") || c.name.equals("Minh")) {
				// Closes whatever is on top, so the player menu opens over the bare world.
				Harness.fire(998);
				Harness.waitUntil("no UI open", () -> Harness.topType() == -1, 10000);
				ListPlayer.doShowPlayerMenu(WorldPanel.gameworldPanelUI, GameWorld.getModel(c.id),
						ListPlayer.UI_INTO_NEAR_LIST);
				// Clicks the player menu entry 11005, which opens that player's city; the name
				// checks below confirm it is the right one.
				OtherStallTest.pick(11005);
				CountryTest.waitText(1, "Thành " + c.name);
				CountryTest.waitText(7, c.name);
			}
		}
	}
}
