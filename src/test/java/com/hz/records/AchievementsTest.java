/*
 * Walks the achievement screens against a test server: a second character, created first and given
 * two records, is later viewed from the points board, while the entered character checks its
 * kinds' counts, gets the no-title alert, claims a reward, wears the title that reward gave and
 * compares achievements. The helpers read widgets of the top screen by event id. The order
 * matters: the title menu has an entry only after the reward, and the points board shows the other
 * character only because it was created before entering.
 */
package com.hz.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.RecordHandlers;
import stub.gameserver.State;

/**
 * Achievements and titles (menu 11220): the summary (UI 91, 11023), a kind's list (UI 92, 11024),
 * a reward (11025), a title (11026/11027); another's achievements from the rankings (menu 11290,
 * UI 206, 11050). With no title yet the title menu says so.
 */
public class AchievementsTest {

	static String label(int event) {
		return ((GLabel) Harness.widget(event)).getText();
	}

	/**
	 * Rows are containers, and the label is found inside a row by its event, so one call reads any
	 * column of any row.
	 */
	static String rowLabel(int window, int index, int event) {
		GWindow rows = (GWindow) Harness.widget(window);
		return ((GLabel) ((GContainer) rows.getJavaChild(index)).getJavaChildByEvent(event)).getText();
	}

	/**
	 * Waits up to 10 s for the tips screen, so it can follow the action that raises the alert
	 * directly.
	 */
	static String alertText() {
		return ((GTextArea) Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000).getGWidgetByEventType(3)).getText();
	}

	/** Taps the entry of the shown choice or player menu (window 2) with this text. */
	static void choose(String text) {
		GWindow entries = (GWindow) Harness.widget(2);
		for (int i = 0; i < entries.getChildNum(); i++) {
			if (text.equals(((GLabel) entries.getJavaChild(i)).getText())) {
				Harness.tap(entries.getJavaChild(i));
				return;
			}
		}
		// Matching uses exact equals, so a label with other spacing or case fails here.
		throw new AssertionError("no entry " + text);
	}

	@Test
	public void rewardTitleAndAnothersAchievements() throws Exception {
		GameServer server = Harness.startServer();
		try {
			// The other character must exist before entering so that it is on the points board and
			// ranks first there.
			State.Character other = server.state.newCharacter(server.state.register("achiever0", "secret1"), "Lão Làng");
			other.level = 6;
			RecordHandlers.take(other, 1);
			RecordHandlers.take(other, 2);
			State.Character c = Harness.enterWorld(server, "achiever1");
			c.level = 3;
			Harness.menu(11220);
			Harness.waitTopUI(UIHandler.TYPE_ACHIEVE_MANAGE, 20000);
			assertEquals("0", label(9104));
			// Each kind row shows reached over total, for example 1 of 3 for the first kind and 1
			// of 2 for the fourth.
			assertEquals("Đạt: 1/3", rowLabel(9103, 0, 9109));
			assertEquals("Đạt: 1/2", rowLabel(9103, 3, 9109));

			// no title yet
			Harness.fire(9102);
			// Without any title, the title button raises this alert instead of a choice menu.
			assertEquals("Mi không có danh hiệu khác để đổi!", alertText());
			Harness.fire(998);

			// the first kind's new achievement: its reward
			Harness.waitTopUI(UIHandler.TYPE_ACHIEVE_MANAGE, 10000);
			Harness.tap(((GWindow) Harness.widget(9103)).getJavaChild(0));
			Harness.waitTopUI(UIHandler.TYPE_ACHIEVE_LIST, 10000);
			Harness.waitUntil("the new ones", () -> "Nhập môn".equals(rowLabel(9201, 0, 9204)), 10000);
			// An empty second row shows that the first kind's new list holds just one achievement.
			assertEquals("", rowLabel(9201, 1, 9204));
			com.hz.gui.GWidget reward = ((GContainer) ((GWindow) Harness.widget(9201)).getJavaChild(0)).getJavaChildByEvent(9206);
			// The reward is tapped at most three times, 700 ms apart, and the loop stops once the
			// tips screen is on top, so a tap the client misses is given again.
			for (int i = 0; i < 3 && Harness.topType() != UIHandler.TYPE_TIPS_INFO; i++) {
				Harness.tap(reward);
				Harness.sleep(700);
			}
			// Requiring an index above 0 checks that the title name appears after some leading
			// text.
			assertTrue(alertText().indexOf("Tân Thủ") > 0);
			Harness.open(998, UIHandler.TYPE_ACHIEVE_LIST, 10000);
			Harness.fire(9209);
			Harness.waitUntil("those not reached", () -> "Trưởng thành".equals(rowLabel(9201, 0, 9204)), 10000);
			Harness.open(998, UIHandler.TYPE_ACHIEVE_MANAGE, 10000);
			// Points go from 0 to 10 once the reward is taken.
			Harness.waitUntil("the points", () -> "10".equals(label(9104)), 10000);

			// the title it gave
			Harness.open(9102, UIHandler.TYPE_CHOICE_MENU, 10000);
			choose("Tân Thủ");
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			// The title change is shown by the player object, so the wait polls it rather than the
			// screen.
			Harness.waitUntil("the title in use", () -> "Tân Thủ".equals(GameWorld.myPlayer.getTitle()), 10000);
			Harness.waitTopUI(UIHandler.TYPE_ACHIEVE_MANAGE, 10000);
			assertEquals("Tân Thủ", label(9101));
			Harness.fire(998);

			// another's achievements, from the points board
			Harness.menu(11287);
			Harness.waitTopUI(UIHandler.TYPE_RANK, 20000);
			Harness.open(20202, UIHandler.TYPE_CHOICE_MENU, 10000);
			// The second entry of the board menu selects the points board.
			Harness.tapChild(2, 1);
			Harness.waitUntil("the points board", () -> "1. Lão Làng".equals(rowLabel(20209, 0, 20211)), 10000);
			assertEquals("2. Hero", rowLabel(20209, 1, 20211));
			Harness.tap(((GWindow) Harness.widget(20209)).getJavaChild(0));
			Harness.waitTopUI(UIHandler.TYPE_TITLE_CHOICE_MENU, 10000);
			choose(GameText.getText(182));
			Harness.waitTopUI(UIHandler.TYPE_SEE_ACHIEVE_LIST, 10000);
			assertEquals("Nhập môn", rowLabel(20606, 0, 20608));
			// The second row's points column reads 20 points.
			assertEquals("20 điểm", rowLabel(20606, 1, 20609));
			Harness.fire(20603);
			assertTrue(alertText().startsWith("So sánh thành tựu"));
			Harness.open(998, UIHandler.TYPE_SEE_ACHIEVE_LIST, 10000);
			// Once the comparison alert is closed, the list shows what the viewer lacks: one
			// entry, then an empty row.
			Harness.waitUntil("what the viewer lacks", () -> "Trưởng thành".equals(rowLabel(20606, 0, 20608)), 10000);
			assertEquals("", rowLabel(20606, 1, 20608));
		} finally {
			server.close();
		}
	}
}
