package com.hz.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.Model;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.gui.GTextArea;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import com.hz.main.WorldPanel;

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
 * Country: from the world menu's country status (UI 79) a character founds a country (15001), fails to
 * activate it without the price, writes its notice (15034), views its info, builds (UI 75, 15020), sees its
 * members (UI 77) and sets its tax (UI 78, 15007), donates (UI 103, 15023: too little Bạc is refused by the
 * client, 10 KNB go from the purse to the treasury), leaves it (15015) and joins another from the country list
 * (15004, UI 80; entering it first for its entry tax, 15009; 15011 and push 15035); the NPC of shop 10002
 * then refuses to found another.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CountryTest {

	/** The confirm pop-up (UIHandler.createTwiceSureUI). */
	static final int TWICE_SURE = 14;
	/** The donation (UIHandler.createCountryDonateUI). */
	static final int DONATE = 103;

	/**
	 * These are shared by all tests, which run in name order; each test starts on the screen the
	 * previous one left.
	 */
	private static GameServer server;
	private static State.Character hero;

	@BeforeClass
	public static void enter() throws Exception {
		server = Harness.startServer();
		// made beforehand with 10 KNB in the purse (the items part's): enough to donate, not to activate
		hero = server.state.newCharacter(server.state.register("nation1", "secret1"), "Hero");
		// The character is placed on map 1 at (10, 8) before logging in, so the world opens there.
		hero.mapId = 1;
		hero.x = 10;
		hero.y = 8;
		ItemHandlers.earn(hero, ItemHandlers.KNB, 10);
		Harness.loginToCharacterList("nation1", "secret1");
		Harness.waitTopUI(UIHandler.TYPE_PLAYER_LIST, 10000);
		Harness.fire(3);
		Harness.waitStage(20, 30000);
		Harness.waitUntil("the world panel", () -> WorldPanel.gameworldPanelUI != null, 10000);
	}

	@AfterClass
	public static void close() throws Exception {
		server.close();
	}

	/** Enters the world with a new character of user that founds a country of that name, and goes back to the world. */
	static State.Character foundCountry(GameServer server, String user, String country) {
		State.Character c = Harness.enterWorld(server, user);
		Harness.menu(11211);
		Harness.waitTopUI(UIHandler.TYPE_COUNTRY_STATUS, 10000);
		// 7443 and then 7446 open the form for the country's name.
		Harness.fire(7443);
		Harness.fire(7446);
		Harness.type(0, country);
		Harness.command("Đồng ý");
		// "Quốc vương" in 7434 shows the founder has become king.
		waitText(7434, "Quốc vương");
		// The back key closes the status, leaving the world for the caller.
		Harness.key(-7);
		Harness.waitUntil("the world", () -> Harness.topType() == -1, 10000);
		return c;
	}

	static String text(int eventType) {
		Object w = Harness.widget(eventType);
		// A widget that is not a GTextArea is cast to GLabel; a missing widget ends in a
		// NullPointerException, so callers check for null first.
		return w instanceof GTextArea ? ((GTextArea) w).getText() : ((GLabel) w).getText();
	}

	static void waitText(int eventType, String text) {
		// The widget must be shown as well as hold the text.
		Harness.waitUntil("widget " + eventType + " showing " + text, () -> Harness.widget(eventType) != null
				&& Harness.widget(eventType).isShow() && text.equals(text(eventType)), 10000);
	}

	/** The text of label event in row index of list window windowEvent (rows are clones of a library row). */
	static String rowText(int windowEvent, int index, int event) {
		GWindow w = (GWindow) Harness.widget(windowEvent);
		// A missing list or a too-short one gives null, so waits can keep polling.
		if (w == null || w.getChildNum() <= index) {
			return null;
		}
		// Each row is a container, and the label is found by its event.
		GLabel label = (GLabel) ((GContainer) w.getJavaChild(index)).getJavaChildByEvent(event);
		return label == null ? null : label.getText();
	}

	static void waitRow(int windowEvent, int index, int event, String text) {
		Harness.waitUntil("row " + index + " of " + windowEvent + " showing " + text,
				() -> text.equals(rowText(windowEvent, index, event)), 10000);
	}

	/** Taps label event in row index of list window windowEvent. */
	static void tapRow(int windowEvent, int index, int event) {
		GWindow w = (GWindow) Harness.widget(windowEvent);
		// The row must already exist; there is no check here.
		Harness.tap(((GContainer) w.getJavaChild(index)).getJavaChildByEvent(event));
	}

	@Test
	public void a_foundACountry() {
		// without a country the world menu's country info has none to show
		Harness.menu(11214);
		// Without a country, the info menu brings up an alert.
		Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
		Harness.fire(998);
		Harness.waitUntil("the alert closed", () -> Harness.topType() == -1, 10000);
		Harness.menu(11211);
		Harness.waitTopUI(UIHandler.TYPE_COUNTRY_STATUS, 10000);
		Harness.fire(7443);
		Harness.fire(7446);
		Harness.type(0, "ThangLong");
		Harness.command("Đồng ý");
		waitText(7434, "Quốc vương");
		assertEquals("ThangLong", GameWorld.myPlayer.getCountryName());
		assertEquals("ThangLong", CountryHandlers.countryName(hero));
		// Rank 1 is the king's.
		assertEquals(1, CountryHandlers.rank(hero));
	}

	@Test
	public void b_activatingWithoutThePriceAsksNothing() {
		// 7432 asks to activate the country.
		Harness.open(7432, TWICE_SURE, 10000);
		Harness.fire(2);
		// the client finds the character's money short and offers the top-up instead: refuse it
		Harness.waitUntil("the top-up question", () -> Harness.topType() == TWICE_SURE
				&& text(1).contains("nạp thẻ"), 10000);
		// 3 refuses the top-up and leaves the country status on top.
		Harness.open(3, UIHandler.TYPE_COUNTRY_STATUS, 10000);
		// Nothing reached the server, so the country stays inactive.
		assertFalse(CountryHandlers.isActive(hero));
	}

	@Test
	public void c_writeTheNotice() {
		Harness.fire(7429);
		Harness.type(0, "Mở cửa chiêu hiền");
		Harness.command("Đồng ý");
		waitText(7428, "Mở cửa chiêu hiền");
		assertEquals("Mở cửa chiêu hiền", CountryHandlers.affiche(hero));
	}

	@Test
	public void d_infoBuildingsAndMembers() {
		Harness.open(11214, UIHandler.TYPE_COUNTRY_INFO, 10000);
		waitText(7410, "Hero");
		// build houses (building 3, the third row): 200 silver from the treasury
		Harness.fire(7404);
		// Row 2 offers to build until the houses exist.
		waitRow(7504, 2, 7508, GameText.getText(142)); // build
		tapRow(7504, 2, 7508);
		Harness.waitTopUI(TWICE_SURE, 10000);
		Harness.fire(2);
		waitRow(7504, 2, 7508, GameText.getText(140)); // raise a level
		assertEquals(1, CountryHandlers.buildingLevel(hero, 3));
		// The treasury went from 1000 to 800 after the 200-silver cost.
		assertEquals(800, CountryHandlers.treasurySilver(hero));
		Harness.fire(7405);
		waitRow(7702, 0, 30001, "Hero");
		// the king's powers: a tax rate over 100 is refused, 10 is kept
		Harness.fire(7407);
		// A new country's tax starts at 5%.
		waitText(7912, "5%");
		Harness.fire(7905);
		Harness.type(0, "150");
		Harness.command("Đồng ý");
		Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
		Harness.open(998, UIHandler.TYPE_COUNTRY_INFO, 10000);
		// The refused 150 leaves the rate at 5.
		assertEquals(5, CountryHandlers.taxRate(hero));
		Harness.fire(7905);
		Harness.type(0, "10");
		Harness.command("Đồng ý");
		waitText(7912, "10%");
		assertEquals(10, CountryHandlers.taxRate(hero));
		// 998 closes the info back to the country status.
		Harness.open(998, UIHandler.TYPE_COUNTRY_STATUS, 10000);
	}

	@Test
	public void da_donateToTheTreasury() {
		Harness.open(11214, UIHandler.TYPE_COUNTRY_INFO, 10000);
		waitText(7410, "Hero");
		Harness.open(7447, DONATE, 10000);
		// 10000 Bạc (the first row) with 2000 in the purse: the client says what is missing and asks nothing
		Harness.open(10306, UIHandler.TYPE_TIPS_INFO, 10000);
		Harness.open(998, DONATE, 10000);
		// The purse is untouched at 2000 silver.
		assertEquals(2000, ItemHandlers.money(hero)[ItemHandlers.SILVER]);
		// 10 KNB: from the purse to the treasury
		Harness.fire(10302);
		waitRow(10307, 0, 10309, "10 KNB");
		// Tapping row 0 donates the 10 KNB.
		Harness.tap(((GWindow) Harness.widget(10307)).getJavaChild(0));
		Harness.open(10306, UIHandler.TYPE_TIPS_INFO, 10000);
		assertTrue(text(3), text(3).contains("thành công"));
		Harness.open(998, DONATE, 10000);
		// The client and the server both show 0 KNB left.
		assertEquals(0, GameWorld.myPlayer.get(Model.MONEY1));
		assertEquals(0, ItemHandlers.money(hero)[ItemHandlers.KNB]);
		assertEquals(10, CountryHandlers.treasuryKnb(hero));
		// Label 10311 shows the treasury's 10 KNB.
		waitText(10311, "10");
		Harness.open(998, UIHandler.TYPE_COUNTRY_INFO, 10000);
		Harness.open(998, UIHandler.TYPE_COUNTRY_STATUS, 10000);
	}

	@Test
	public void e_leaveAndJoinAnother() {
		Harness.open(11018, TWICE_SURE, 10000);
		Harness.fire(2);
		// A negative country id means no country.
		Harness.waitUntil("no country", () -> GameWorld.myPlayer.getCountryId() < 0, 10000);
		assertNull(CountryHandlers.countryName(hero));
		Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
		Harness.fire(998);

		Harness.menu(11211);
		Harness.waitTopUI(UIHandler.TYPE_COUNTRY_STATUS, 10000);
		Harness.fire(7444);
		// The first row of the country list is Đại Việt.
		waitRow(8009, 0, 8004, "Đại Việt");
		tapRow(8009, 0, 8006);
		Harness.waitTopUI(UIHandler.TYPE_COUNTRY_INFO, 10000);
		waitText(7410, "Lý Công");
		// a stranger enters for its entry tax (100 Bạc from the purse to the treasury)
		Harness.open(7430, TWICE_SURE, 10000);
		Harness.fire(2);
		// The country's gate is at (3, 14).
		Harness.waitUntil("at the gate", () -> GameWorld.myPlayer.getGx() == 3 && GameWorld.myPlayer.getGy() == 14, 10000);
		// 2000 - 100 = 1900 silver is left after the entry tax.
		assertEquals(1900, GameWorld.myPlayer.get(Model.MONEY3));
		assertEquals(1900, ItemHandlers.money(hero)[ItemHandlers.SILVER]);
		Harness.waitTopUI(UIHandler.TYPE_COUNTRY_INFO, 10000);
		Harness.fire(7431);
		Harness.waitUntil("joined", () -> "Đại Việt".equals(GameWorld.myPlayer.getCountryName()), 10000);
		assertEquals("Đại Việt", CountryHandlers.countryName(hero));
		// The newcomer has rank 7, the commoner's.
		assertEquals(7, CountryHandlers.rank(hero));
		// its treasury holds the entry tax
		assertEquals(1100, CountryHandlers.treasurySilver(hero));
	}

	@Test
	public void f_foundingWhileInACountryIsRefused() {
		// close the info and the status with the back soft key
		for (int i = 0; i < 3 && Harness.topType() != -1; i++) {
			int top = Harness.topType();
			Harness.key(-7);
			// Each press waits until the top UI changes before the next press.
			Harness.waitUntil("closed " + top, () -> Harness.topType() != top, 10000);
		}
		// the world menu's country info shows the new country
		Harness.menu(11214);
		Harness.waitTopUI(UIHandler.TYPE_COUNTRY_INFO, 10000);
		waitText(7410, "Lý Công");
		Harness.key(-7);
		Harness.waitUntil("the info closed", () -> Harness.topType() == -1, 10000);
		// the NPC of shop 10002 founds countries
		Harness.talkToFirstEntry(70);
		Harness.type(0, "NuocMoi");
		Harness.command("Đồng ý");
		Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
		// The refusal leaves the character in Đại Việt, on both the server and the client.
		assertEquals("Đại Việt", CountryHandlers.countryName(hero));
		assertEquals("Đại Việt", GameWorld.myPlayer.getCountryName());
	}
}
