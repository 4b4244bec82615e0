package com.hz.country;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.core.WarArmy;
import com.hz.gui.GContainer;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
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
 * The field's screens: a king whose country the stand-in's rival has invited to a practice war enters the
 * field at the defenders' gate and, from the field's menu (30056), sends his army from the reserve to his palace
 * (UI 131, 15041; UI 132, 15042) and sees it out (UI 143, 15052), finds nothing of his to mend but burns an enemy
 * tower with a strategy (UI 135: 15044, 15045) and finds that in the round's report (UI 143, 15053).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WarFieldTest {

	private static GameServer server;
	private static State.Character hero;

	@BeforeClass
	public static void enter() throws Exception {
		server = Harness.startServer();
		hero = CountryTest.foundCountry(server, "marshal1", "NamViet");
		CountryWarHandlers.warPace(20000, 5000);
		// The rival's invitation must exist before the defenders' gate is visited.
		CountryWarHandlers.rivalDeclares(server, hero, true, 0, 0);
		// Entry is proved by stage 51, not by a screen, since the field is not stacked.
		WarEnvoyTest.visit(CountryWarTest.NPC_DEFEND_GATE, () -> GameCanvas.gStage == 51);
	}

	@AfterClass
	public static void close() throws Exception {
		server.close();
	}

	/** Taps until what it opens shows: a round's notice that comes first is closed, a tap let pass given again. */
	static void act(String what, Runnable tap, BooleanSupplier done) {
		// By default a tap is tried again for up to 20 s.
		act(what, tap, done, 20000);
	}

	static void act(String what, Runnable tap, BooleanSupplier done, long timeoutMs) {
		Harness.waitUntil(what, () -> {
			if (done.getAsBoolean()) {
				return true;
			}
			if (Harness.topType() == UIHandler.TYPE_TIPS_INFO) {
				Harness.fire(998);
				Harness.sleep(300);
			} else {
				// give the tap up to 1.5 s to change the screen
				UIHandler before = UIHandler.getTopUI();
				tap.run();
				for (int i = 0; i < 15 && UIHandler.getTopUI() == before && !done.getAsBoolean(); i++) {
					Harness.sleep(100);
				}
				// The extra 200 ms lets a new screen settle before done is checked.
				Harness.sleep(200);
			}
			return done.getAsBoolean();
		}, timeoutMs);
	}

	/** Closes the screen on top of the field. */
	static void backToTheField() {
		// Firing 998 again and again closes as many stacked screens as there are.
		act("the field", () -> Harness.fire(998), () -> Harness.topType() == -1);
	}

	/** Opens the field's menu (30056) and its entry, which opens that UI. */
	static void fieldMenu(int entry, int ui) {
		act("UI " + ui + " from the field's menu", () -> {
			// Each screen is handled as it comes, so this can be called with any screen open.
			if (Harness.topType() == 16) {
				Harness.tapChild(2, entry);
			} else if (Harness.topType() == -1) {
				Harness.tap(CountryWarTest.field(30056));
			} else {
				Harness.fire(998);
			}
		}, () -> Harness.topType() == ui);
	}

	/** Whether row index of the army list (UI 131) holds the hero's army. */
	static boolean isHisArmy(int index) {
		GWindow w = (GWindow) Harness.widget(13104);
		// A list not filled yet gives false, not an exception, so polling can go on.
		Object army = w == null || w.getChildNum() <= index ? null : w.getJavaChild(index).getObj();
		return army instanceof WarArmy && ((WarArmy) army).getLeaderName().equals(hero.name);
	}

	static GWidget row(int windowEvent, int index) {
		return ((GWindow) Harness.widget(windowEvent)).getJavaChild(index);
	}

	@Test
	public void a_sendTheArmy() {
		// from the reserve (UI 131) to his palace (slot 6, UI 132), in a ready phase with time left
		act("his army at his palace", () -> {
			int top = Harness.topType();
			// The menu is opened only with more than 14 s of the ready phase left, so the four
			// steps can finish before the fight.
			if (top == -1 && CountryWarHandlers.readyLeft(hero) > 14000) {
				Harness.tap(CountryWarTest.field(30056));
			} else if (top == 16) {
				Harness.tapChild(2, 1);
			} else if (top == 131 && ((GWindow) Harness.widget(13110)).focusWidget.getEventType() != 13112) {
				Harness.fire(13112);
			} else if (top == 131 && isHisArmy(0)) {
				Harness.tap(((GContainer) row(13104, 0)).getJavaChildByEvent(13107));
			} else if (top == 132) {
				Harness.tapChild(13201, 6);
			}
		}, () -> CountryHandlers.warSlot(hero) == 6, 45000);
		CountryWarTest.closeAlert("Thành công vào quân đội");
		backToTheField();
		// the field's state shows it out until the fight
		fieldMenu(0, 143);
		Harness.fire(14307);
		Harness.waitUntil("his army out", () -> CountryTest.rowText(14304, 0, 14313) != null
				&& CountryTest.rowText(14304, 0, 14313).contains(hero.name), 10000);
		backToTheField();
	}

	@Test
	public void b_strategies() {
		fieldMenu(2, 135);
		Harness.waitUntil("the two sets", () -> ((GWindow) Harness.widget(13501)).getChildNum() == 4, 10000);
		// the mend (set 1) finds nothing of his side damaged
		act("the mend refused", () -> {
			if (Harness.topType() == 135) {
				Harness.tap(row(13501, 1));
				Harness.fire(30066);
			}
		}, () -> ArmyTest.alert("cần tu bổ"));
		CountryWarTest.closeAlert("cần tu bổ");
		// fire arrows (set 2) on the enemy's upper tower
		act("the strategy used", () -> {
			if (Harness.topType() == 135) {
				Harness.tap(row(13501, 3));
				Harness.fire(30066);
			}
		}, () -> CountryWarHandlers.strategyPoints(hero) == 5);
		CountryWarTest.closeAlert("thành công");
		// The burned tower's building now reads 1.
		assertEquals(1, CountryHandlers.warBuilding(hero, 3));
		backToTheField();
	}

	@Test
	public void c_theRoundsReport() {
		fieldMenu(0, 143);
		// The report fills late, so event 14316 is fired again until a line about the fire arrows
		// shows.
		act("the report", () -> Harness.fire(14316), () -> {
			GWindow w = (GWindow) Harness.widget(14304);
			for (int i = 0; w != null && i < w.getChildNum(); i++) {
				if (w.getJavaChild(i) instanceof GTextArea && ((GTextArea) w.getJavaChild(i)).getText().contains("Hỏa tiễn")) {
					return true;
				}
			}
			return false;
		});
		GWindow w = (GWindow) Harness.widget(14304);
		for (int i = 0; i < w.getChildNum(); i++) {
			if (w.getJavaChild(i) instanceof GTextArea) {
				// totalPage 1 means each line fits on one page of its text area.
				assertEquals("report line " + i + " shown whole", 1, ((GTextArea) w.getJavaChild(i)).totalPage);
			}
		}
		backToTheField();
	}
}
