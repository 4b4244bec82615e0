package com.hz.country;

import static org.junit.Assert.assertEquals;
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
import stub.gameserver.CountryWarHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * Country war: a king declares a practice war on another country from the world menu (UI 79 sub type
 * 1: 15046, then 15047), is turned back at the defenders' gate, enters the field at the attackers' gate
 * (NPC of shop 10011: 15039, stage 50 then 51, UI 130), sends his army against an enemy tower (15042) but
 * cannot reach the enemy palace yet, sees the round decided (push 15043), leaves the field (stage 13) and finds
 * the tower on his record in the war ranking (menu 11282, UI 140: 15071, 15072); the NPC of shop 10014 shows
 * his country's barracks (15057, UI 136).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CountryWarTest {

	/** The stand-in's gates (MapMaker). */
	static final int NPC_ATTACK_GATE = 72;
	static final int NPC_DEFEND_GATE = 73;

	/**
	 * One server and hero serve every test; the name order a_ to h_ makes each test start where
	 * the one before left the client.
	 */
	private static GameServer server;
	private static State.Character hero;

	@BeforeClass
	public static void enter() throws Exception {
		server = Harness.startServer();
		hero = CountryTest.foundCountry(server, "warlord1", "VanLang");
		// This is set before any test runs, so every round of the war in this class runs at this
		// pace.
		CountryWarHandlers.warPace(20000, 5000);
	}

	@AfterClass
	public static void close() throws Exception {
		server.close();
	}

	static GWidget field(int eventType) {
		return GameCanvas.countryWar.countryWarUI.getGWidgetByEventType(eventType);
	}

	/** Closes the alert with that text; a round's notice shown over it first is closed too. */
	static void closeAlert(String containing) {
		// A one-element array lets the lambda hand back the alert it found, so the close can wait
		// for that very UI to leave the top.
		UIHandler[] alert = new UIHandler[1];
		Harness.waitUntil("an alert with " + containing, () -> {
			if (Harness.topType() != UIHandler.TYPE_TIPS_INFO) {
				return false;
			}
			if (CountryTest.text(3).contains(containing)) {
				alert[0] = UIHandler.getTopUI();
				return true;
			}
			// A tips UI with other text is a round's notice stacked over the wanted alert; closing
			// it and pausing 300 ms lets the one below come up.
			Harness.fire(998);
			Harness.sleep(300);
			return false;
		}, 10000);
		Harness.fire(998);
		// The check is by identity, not type, because another notice may open right after and
		// would pass a type check.
		Harness.waitUntil("the alert closed", () -> UIHandler.getTopUI() != alert[0], 10000);
	}

	/**
	 * Taps the field's slot until what it opens is shown: a round's notice that comes first is closed, as is the
	 * field's state a tap in a fight opens, and a tap the field let pass is given again, as a user does.
	 */
	static void tapField(int slotEvent, java.util.function.BooleanSupplier shown) {
		Harness.waitUntil("what the field's slot " + slotEvent + " opens", () -> {
			if (shown.getAsBoolean()) {
				return true;
			}
			if (Harness.topType() == UIHandler.TYPE_TIPS_INFO) {
				// a round's notice
				Harness.fire(998);
			} else if (Harness.topType() == UIHandler.TYPE_COUNTRY_WAR_STATUS) {
				// a slow tap came in the round's fight, which shows the field's state: wait for the next ready phase
				Harness.fire(998);
				Harness.waitUntil("a ready phase", () -> GameCanvas.countryWar.isReadyRound(), 20000);
			} else if (Harness.topType() == -1) {
				Harness.tap(((GWindow) field(13001)).getJavaChildByEvent(slotEvent));
				// This gives the tap 1.5 s to open its screen before the next look; the 45 s limit
				// covers repeated tries.
				Harness.sleep(1500);
			}
			return false;
		}, 45000);
	}

	@Test
	public void a_declareAPracticeWar() {
		Harness.menu(11283);
		Harness.waitTopUI(UIHandler.TYPE_COUNTRY_STATUS, 10000);
		CountryTest.waitRow(8009, 0, 8004, "Đại Việt");
		CountryTest.tapRow(8009, 0, 8010);
		Harness.waitTopUI(16, 10000);
		Harness.tapChild(2, 1);
		Harness.waitTopUI(CountryTest.TWICE_SURE, 10000);
		Harness.fire(2);
		closeAlert("diễn tập thành công");
		// Slot 6 reads 5 after the declaration; e_ checks the round leaves it so.
		assertEquals(5, CountryHandlers.warBuilding(hero, 6));
		// This closes the country screen so the next test starts in the world.
		Harness.key(-7);
		Harness.waitUntil("the world", () -> Harness.topType() == -1, 10000);
	}

	@Test
	public void b_theDefendersGateTurnsTheAttackerBack() {
		Harness.talkToFirstEntry(NPC_DEFEND_GATE);
		closeAlert("cửa công thành");
		// The refused attacker stays in the world stage, 20.
		assertEquals(20, GameCanvas.gStage);
	}

	@Test
	public void c_enterTheFieldAndAttackATower() throws Exception {
		Harness.talkToFirstEntry(NPC_ATTACK_GATE);
		Harness.waitStage(51, 20000);
		// the field counts the ten rounds its greeting tells of ("Số hiệp: 1/10")
		java.lang.reflect.Field rounds = com.hz.core.CountryWar.class.getDeclaredField("roundMax");
		rounds.setAccessible(true);
		assertEquals((byte) 10, rounds.get(GameCanvas.countryWar));
		// An empty text matches any alert, which here is the field's greeting.
		closeAlert("");
		// the enemy's upper tower (slot 9): join its attack; a pick let pass is given again, and a join that a
		// slow run brings into the round's fight (armies join in the ready phase) is tried in the next ready phase
		Harness.waitUntil("the army at the tower", () -> {
			tapField(10, () -> Harness.topType() == 15);
			Harness.waitUntil("the join's answer", () -> {
				if (Harness.topType() == 15) {
					Harness.tapChild(2, 0);
					Harness.sleep(1500);
				}
				return Harness.topType() == UIHandler.TYPE_TIPS_INFO;
			}, 20000);
			Harness.sleep(1000);
			// Every stacked notice is cleared before the slot is checked, or the next tapField
			// would start behind them.
			while (Harness.topType() == UIHandler.TYPE_TIPS_INFO) {
				Harness.fire(998);
			}
			// The server's slot is the proof of the join, because a join that reaches the fight is
			// answered but not done.
			if (CountryHandlers.warSlot(hero) == 9) {
				return true;
			}
			// Waiting for the ready phase to end and then start again makes the retry land in a
			// fresh ready phase, not the one just missed.
			Harness.waitUntil("the next ready phase", () -> !GameCanvas.countryWar.isReadyRound(), 30000);
			Harness.waitUntil("the next ready phase", () -> GameCanvas.countryWar.isReadyRound(), 30000);
			return false;
		}, 100000);
	}

	@Test
	public void d_theEnemyPalaceIsOutOfReachYet() {
		tapField(7, () -> Harness.topType() == UIHandler.TYPE_TIPS_INFO && CountryTest.text(3).contains("chưa có cách"));
		closeAlert("chưa có cách");
		// his army stays where it was (or went home when a fight came between)
		assertTrue(CountryHandlers.warSlot(hero) != 6);
	}

	@Test
	public void e_theRoundIsFought() {
		// power 1 against an unguarded tower of durability 2; the round notice (15043) tells the client
		Harness.waitUntil("the tower hit", () -> GameCanvas.countryWar.getBuildByPos(9).buildHP == 1, 40000);
		assertEquals(1, CountryHandlers.warBuilding(hero, 9));
		assertEquals(5, CountryHandlers.warBuilding(hero, 6));
	}

	@Test
	public void f_leaveTheField() {
		// Notices are drained so the tap reaches the field's own widget.
		while (Harness.topType() == UIHandler.TYPE_TIPS_INFO) {
			Harness.fire(998);
			Harness.sleep(300);
		}
		Harness.tap(field(30057));
		Harness.waitTopUI(CountryTest.TWICE_SURE, 10000);
		Harness.fire(2);
		Harness.waitStage(20, 30000);
		assertEquals(-2, CountryHandlers.warSlot(hero));
		// From here field() would fail, because the war is gone.
		assertTrue(GameCanvas.countryWar == null);
	}

	@Test
	public void g_theWarRanking() {
		// the tower hit in round 1 is on the hero's record
		Harness.menu(11282);
		Harness.waitTopUI(140, 10000);
		Harness.waitUntil("the hero first", () -> CountryTest.rowText(14007, 0, 14009) != null
				&& CountryTest.rowText(14007, 0, 14009).startsWith("Hero"), 10000);
		// The record holds the single tower hit of e_.
		assertEquals("0 / 1", CountryTest.rowText(14007, 0, 14010));
		Harness.fire(14004);
		Harness.waitUntil("the countries", () -> CountryTest.rowText(14007, 1, 14009) != null
				&& !CountryTest.rowText(14007, 1, 14009).isEmpty(), 10000);
	}

	@Test
	public void h_theArmyCamp() {
		// talkToFirstEntry needs the world, so the ranking is closed first.
		Harness.key(-7);
		Harness.waitUntil("the world", () -> Harness.topType() == -1, 10000);
		// the NPC of shop 10014 shows one's country's barracks
		Harness.talkToFirstEntry(75);
		Harness.waitTopUI(136, 10000);
		CountryTest.waitText(13601, "VanLang");
		assertEquals("1 / 50", CountryTest.text(13608));
	}
}
