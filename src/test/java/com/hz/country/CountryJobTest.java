package com.hz.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.Harness;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.CountryHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * King and jobs: a king invites Lan (played by the stand-in), opens her in the member list of the country
 * info (UI 74, panel 77) and raises her to Nguyên soái (11161, choice menu 23, 15018), then kicks her (11018,
 * 15014); Hoa joins, the king abdicates to her (11162, 15019) after typing something else than "ok" once
 * (the client sends nothing then), and he takes her former rank.
 */
public class CountryJobTest {

	@Test
	public void raiseKickAndAbdicate() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character hero = CountryTest.foundCountry(server, "kingjob1", "TrieuDinh");
			// The characters are looked up by name; a missing one fails the test.
			State.Character lan = cast(server, "Lan");
			State.Character hoa = cast(server, "Hoa");
			join(lan);

			openMembers();
			CountryTest.waitRow(7702, 1, 30001, "Lan");
			CountryTest.waitRow(7702, 1, 30031, "Bá tánh");
			// Entry 198 of the member's menu opens the choice of jobs.
			memberMenu(1, GameText.getText(198));
			pick("Nguyên soái");
			Harness.waitTopUI(CountryTest.TWICE_SURE, 10000);
			Harness.fire(2);
			// Rank 3 is Nguyên soái's.
			Harness.waitUntil("Lan raised", () -> CountryHandlers.rank(lan) == 3, 10000);
			CountryTest.waitRow(7702, 1, 30031, "Nguyên soái");

			memberMenu(1, GameText.getText(197));
			Harness.waitTopUI(CountryTest.TWICE_SURE, 10000);
			Harness.fire(2);
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.fire(998);
			// After the kick Lan has no country.
			assertNull(CountryHandlers.countryName(lan));
			// The next invitation needs the world with no UI open.
			toWorld();

			join(hoa);
			openMembers();
			CountryTest.waitRow(7702, 1, 30001, "Hoa");
			// the abdication asks for "ok" typed: anything else sends nothing
			abdicate("vang");
			Harness.waitTopUI(UIHandler.TYPE_COUNTRY_INFO, 10000);
			// The wrong word changed nothing: the king still has rank 1 and Hoa rank 7.
			assertEquals(1, CountryHandlers.rank(hero));
			assertEquals(7, CountryHandlers.rank(hoa));
			abdicate("ok");
			CountryTest.waitRow(7702, 1, 30031, "Quốc vương");
			assertEquals(1, CountryHandlers.rank(hoa));
			assertEquals(7, CountryHandlers.rank(hero));
			// The client also shows the former king at rank 7.
			assertEquals(7, GameWorld.myPlayer.getCountryRank());
		} finally {
			server.close();
		}
	}

	static void toWorld() {
		Harness.waitUntil("the world", () -> {
			// The back key is pressed on each poll until no UI is on top, for at most 15 s.
			if (Harness.topType() != -1) {
				Harness.key(-7);
			}
			return Harness.topType() == -1;
		}, 15000);
	}

	static State.Character cast(GameServer server, String name) {
		for (State.Character c : server.state.find("~stand-in cast").characters) {
			if (c.name.equals(name)) {
				return c;
			}
		}
		throw new AssertionError("no stand-in character " + name);
	}

	/** The king invites a character the stand-in plays from its player menu; it says yes at once. */
	static void join(State.Character c) {
		Harness.waitUntil(c.name + " on the map", () -> GameWorld.getModel(c.id) != null, 20000);
		CountryInviteTest.invite(c.id);
		// Rank 7 means the character has joined as a commoner.
		Harness.waitUntil(c.name + " in the country", () -> CountryHandlers.rank(c) == 7, 10000);
	}

	/** Opens the country info (menu 11214) at its members panel. */
	static void openMembers() {
		Harness.menu(11214);
		Harness.waitTopUI(UIHandler.TYPE_COUNTRY_INFO, 10000);
		Harness.fire(7405);
		// The first row is the player himself, which shows that the list is loaded.
		CountryTest.waitRow(7702, 0, 30001, GameWorld.myPlayer.getName());
	}

	/** Taps row index of the member list and, in the player menu it opens (UI 13), the entry of that text. */
	static void memberMenu(int index, String entry) {
		// The row is tapped up to three times, stopping once the entry shows, because the busy
		// loop may drop a tap.
		for (int i = 0; i < 3 && CountryInviteTest.index(entry) < 0; i++) {
			GWindow rows = (GWindow) Harness.widget(7702);
			Harness.tap((GWidget) rows.getJavaChild(index));
			Harness.sleep(1000);
		}
		pick(entry);
	}

	/** Taps the entry of this text in the shown menu until the menu closes. */
	static void pick(String entry) {
		Harness.waitUntil("entry " + entry, () -> CountryInviteTest.index(entry) >= 0, 10000);
		// The menu's type is kept so that its closing can be seen.
		int menu = Harness.topType();
		// The entry is tapped again, up to three times, only while the same menu is still on top
		// and still holds it.
		for (int i = 0; i < 3 && Harness.topType() == menu && CountryInviteTest.index(entry) >= 0; i++) {
			Harness.tapChild(2, CountryInviteTest.index(entry));
			Harness.sleep(1500);
		}
	}

	static void abdicate(String typed) {
		memberMenu(1, GameText.getText(199));
		Harness.waitTopUI(CountryTest.TWICE_SURE, 10000);
		Harness.fire(2);
		// After the confirm, a form asks for the typed word.
		Harness.waitForm(10000);
		Harness.type(0, typed);
		Harness.command("Đồng ý");
	}
}
