package com.hz.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.RecordHandlers;

/**
 * The lottery (menu 11306, UI 209/210): today's entrants (11064), a free draw (11063), a paid draw
 * without the money (the client's money check stops it), the winners once the round is over (11065).
 */
public class LotteryTest {

	/** The lottery screen, also under a pop-up. */
	static UIHandler lottery() {
		// The lookup is by type, not the top window, so the helpers below still read the screen
		// while a menu or note covers it.
		return UIHandler.getUIByType(UIHandler.TYPE_LOTTERY_DRAW);
	}

	static String label(int event) {
		return ((GLabel) lottery().getGWidgetByEventType(event)).getText();
	}

	static String rowLabel(int window, int index, int event) {
		GWindow rows = lottery().getGWindowByEventType(window);
		return ((GLabel) ((GContainer) rows.getJavaChild(index)).getJavaChildByEvent(event)).getText();
	}

	/** The row of today's page that names this character (the stand-in's own characters stand there too), or -1. */
	static int rowOf(String name) {
		GWindow rows = lottery().getGWindowByEventType(20911);
		for (int i = 0; i < rows.getChildNum(); i++) {
			// Names are compared whole; a name that is not on the page gives -1.
			if (name.equals(rowLabel(20911, i, 20909))) {
				return i;
			}
		}
		return -1;
	}

	static String entry(int index) {
		return ((GLabel) ((GWindow) Harness.widget(2)).getJavaChild(index)).getText();
	}

	@Test
	public void drawAndWinners() throws Exception {
		GameServer server = Harness.startServer();
		try {
			server.state.newCharacter(server.state.register("lucky0", "secret1"), "May Mắn");
			MiniGamesTest.enterWorldWithoutLeaves(server, "lucky1");
			Harness.menu(11306);
			Harness.waitTopUI(UIHandler.TYPE_LOTTERY_DRAW, 20000);
			// The page loads after the screen opens, so rows are read only once the other entrant
			// is there.
			Harness.waitUntil("today's page", () -> rowOf("May Mắn") >= 0, 10000);
			assertEquals(rowOf("May Mắn") + 1, rowOf("Hero")); // no draws yet: in the order they came
			assertEquals("0", label(20904));
			assertEquals("Hôm nay chưa ai thử vận may.", label(20913));

			// the free draw
			Harness.open(11307, UIHandler.TYPE_INFO_MENU, 10000);
			// There are two entries: the draw and "Trở về" (index 1, as tapped below).
			assertEquals(2, ((GWindow) Harness.widget(2)).getChildNum());
			Harness.tapChild(2, 0);
			String text = ((GTextArea) Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000).getGWidgetByEventType(3)).getText();
			assertTrue(text, text.indexOf("mi đã thử vận may 1 lần") > 0);
			Harness.open(998, UIHandler.TYPE_INFO_MENU, 10000);
			// After a draw Hero moves to the top row, ahead of the one who came first.
			assertEquals("Hero", rowLabel(20911, 0, 20909));
			assertTrue(Integer.parseInt(label(20904)) > 0);
			// The last line names the latest drawer.
			assertTrue(label(20913).endsWith("(Hero)"));

			// a paid draw without the money: the client asks to top up instead
			assertTrue(entry(0).indexOf("Kim Diệp") > 0);
			Harness.tapChild(2, 0);
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2); // yes to the price
			Harness.waitUntil("the top-up offer", () -> MiniGamesTest.alertConfirmText().indexOf("Có vào nạp thẻ không?") > 0, 10000);
			// Declining the top-up (3) returns to the draw menu; nothing was sent.
			Harness.open(3, UIHandler.TYPE_INFO_MENU, 10000);
			Harness.tapChild(2, 1); // "Trở về"
			Harness.waitTopUI(UIHandler.TYPE_LOTTERY_DRAW, 10000);

			// the day is over: the winners
			RecordHandlers.closeLotteryRound(server);
			Harness.fire(20903);
			Harness.waitUntil("the winners", () -> "Hero".equals(rowLabel(21005, 0, 21003)), 10000);
			// Hero is the only winner: the second row is empty.
			assertEquals("", rowLabel(21005, 1, 21003));
			Harness.tap(lottery().getGWindowByEventType(21005).getJavaChild(0));
			text = ((GTextArea) Harness.waitTopUI(UIHandler.TYPE_INFO_MENU, 10000).getGWidgetByEventType(1)).getText();
			// Tapping the winner's row shows its details, which include the 500.
			assertTrue(text, text.indexOf("500") > 0);
		} finally {
			server.close();
		}
	}
}
