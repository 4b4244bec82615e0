package com.hz.country;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.core.WarArmy;
import com.hz.gui.GContainer;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import java.util.function.BooleanSupplier;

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
 * J40 the field's screens: a king whose country the stand-in's rival has invited to a practice war enters the
 * field at the defenders' gate and, from the field's menu (30056), finds nothing of his to mend but burns an
 * enemy tower with a strategy (UI 135: 15044, 15045), sends his army from the reserve to his palace (UI 131,
 * 15041; UI 132, 15042), sees it out and the strategy in the round's report (UI 143: 15052, 15053) and takes it
 * off again (15042 -1).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WarFieldTest {

	private static GameServer server;
	private static State.Character hero;

	@BeforeClass
	public static void enter() throws Exception {
		server = Harness.startServer();
		hero = Harness.enterWorld(server, "marshal1");
		// found a country (J39) and go back to the world
		Harness.menu(11211);
		Harness.waitTopUI(UIHandler.TYPE_COUNTRY_STATUS, 10000);
		Harness.fire(7443);
		Harness.fire(7446);
		Harness.type(0, "NamViet");
		Harness.command("Đồng ý");
		CountryTest.waitText(7434, "Quốc vương");
		Harness.key(-7);
		Harness.waitUntil("the world", () -> Harness.topType() == -1, 10000);
		CountryWarHandlers.rivalDeclares(server, hero, true, 0, 0);
		TeamBossTest.talkTo(CountryWarTest.NPC_DEFEND_GATE);
		Harness.waitStage(51, 20000);
	}

	@AfterClass
	public static void close() throws Exception {
		server.close();
	}

	/** Closes the notices the field shows (its greeting, the rounds' changes). */
	static void quiet() {
		Harness.waitUntil("the notices closed", () -> {
			if (Harness.topType() == UIHandler.TYPE_TIPS_INFO) {
				Harness.fire(998);
				Harness.sleep(300);
				return false;
			}
			return true;
		}, 10000);
	}

	/** Waits for a ready phase with time enough for a few steps (armies move only then). */
	static void inReadyRound() {
		Harness.waitUntil("a fresh ready phase", () -> CountryWarHandlers.readyLeft(hero) > 7000, 30000);
		quiet();
	}

	/** Taps until what it opens shows: a round's notice that comes first is closed, a tap let pass given again. */
	static void act(String what, Runnable tap, BooleanSupplier done) {
		Harness.waitUntil(what, () -> {
			if (done.getAsBoolean()) {
				return true;
			}
			if (Harness.topType() == UIHandler.TYPE_TIPS_INFO) {
				Harness.fire(998);
				Harness.sleep(300);
			} else {
				tap.run();
				Harness.sleep(1500);
			}
			return done.getAsBoolean();
		}, 20000);
	}

	/** Closes notices until the alert with that text shows, then closes it. */
	static void expectAlert(String containing) {
		Harness.waitUntil("an alert with " + containing, () -> {
			if (Harness.topType() != UIHandler.TYPE_TIPS_INFO) {
				return false;
			}
			boolean it = CountryTest.text(3).contains(containing);
			Harness.fire(998);
			Harness.sleep(300);
			return it;
		}, 10000);
	}

	/** Closes the screen on top of the field. */
	static void backToTheField() {
		act("the field", () -> Harness.fire(998), () -> Harness.topType() == -1);
	}

	/** Opens the field's menu (30056) and its entry, which opens that UI. */
	static void fieldMenu(int entry, int ui) {
		act("UI " + ui + " from the field's menu", () -> {
			if (Harness.topType() == 16) {
				Harness.tapChild(2, entry);
			} else if (Harness.topType() == -1) {
				Harness.tap(CountryWarTest.field(30056));
			}
		}, () -> Harness.topType() == ui);
	}

	/** Whether row index of the army list (UI 131) holds the hero's army. */
	static boolean isHisArmy(int index) {
		GWindow w = (GWindow) Harness.widget(13104);
		Object army = w == null || w.getChildNum() <= index ? null : w.getJavaChild(index).getObj();
		return army instanceof WarArmy && ((WarArmy) army).getLeaderName().equals(hero.name);
	}

	static GWidget row(int windowEvent, int index) {
		return ((GWindow) Harness.widget(windowEvent)).getJavaChild(index);
	}

	@Test
	public void a_strategies() {
		quiet();
		fieldMenu(2, 135);
		Harness.waitUntil("the two sets", () -> ((GWindow) Harness.widget(13501)).getChildNum() == 4, 10000);
		// the mend (set 1) finds nothing of his side damaged
		Harness.tap(row(13501, 1));
		Harness.fire(30066);
		expectAlert("cần tu bổ");
		// fire arrows (set 2) on the enemy's upper tower
		act("the strategy used", () -> {
			Harness.tap(row(13501, 3));
			Harness.fire(30066);
		}, () -> CountryWarHandlers.strategyPoints(hero) == 5);
		expectAlert("thành công");
		assertEquals(1, CountryHandlers.warBuilding(hero, 3));
		backToTheField();
	}

	@Test
	public void b_sendTheArmy() {
		inReadyRound();
		fieldMenu(1, 131);
		Harness.fire(13112);
		Harness.waitUntil("his army in reserve", () -> isHisArmy(0), 10000);
		// send it to a building: his palace (slot 6)
		Harness.tap(((GContainer) row(13104, 0)).getJavaChildByEvent(13107));
		Harness.waitTopUI(132, 10000);
		Harness.tapChild(13201, 6);
		expectAlert("Thành công vào quân đội");
		assertEquals(6, CountryHandlers.warSlot(hero));
		backToTheField();
	}

	@Test
	public void c_theFieldsState() {
		quiet();
		fieldMenu(0, 143);
		Harness.fire(14307);
		Harness.waitUntil("his army out", () -> CountryTest.rowText(14304, 0, 14313) != null
				&& CountryTest.rowText(14304, 0, 14313).contains(hero.name), 10000);
		Harness.fire(14316);
		Harness.waitUntil("the strategy in the report", () -> {
			GWindow w = (GWindow) Harness.widget(14304);
			for (int i = 0; w != null && i < w.getChildNum(); i++) {
				if (w.getJavaChild(i) instanceof GTextArea && ((GTextArea) w.getJavaChild(i)).getText().contains("Hỏa tiễn")) {
					return true;
				}
			}
			return false;
		}, 10000);
		backToTheField();
	}

	@Test
	public void d_takeTheArmyOff() {
		quiet();
		fieldMenu(1, 131);
		Harness.waitUntil("his army out", () -> isHisArmy(0), 10000);
		Harness.tap(((GContainer) row(13104, 0)).getJavaChildByEvent(13107));
		Harness.waitTopUI(CountryTest.TWICE_SURE, 10000);
		Harness.fire(2);
		expectAlert("Xóa quân đội thành công");
		assertEquals(-1, CountryHandlers.warSlot(hero));
	}
}
