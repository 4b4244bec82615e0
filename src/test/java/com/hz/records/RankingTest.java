/*
 * Checks the ranking screen. Nine extra characters are created with falling levels and alternating
 * sex, then Hero enters, and the total count of characters fixes Hero's last place. The test walks
 * the level board's two pages, asks for its own place, switches to the women's board and checks
 * that every listed row is a woman, opens a row's player menu, and ends on the points board, whose
 * sub-board button only raises an alert.
 */
package com.hz.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * Rankings (menu 11287, UI 202): the boards (13541), pages of a board and a sub-board (13542),
 * one's own place (13543), a row's player menu; a board without sub-boards says so.
 */
public class RankingTest {

	static String row(int index, int event) {
		GWindow rows = (GWindow) Harness.widget(20209);
		return ((GLabel) ((GContainer) rows.getJavaChild(index)).getJavaChildByEvent(event)).getText();
	}

	static String text(int event) {
		return ((GLabel) Harness.widget(event)).getText();
	}

	static String alertText() {
		return ((GTextArea) Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000).getGWidgetByEventType(3)).getText();
	}

	@Test
	public void boardsPagesAndOwnPlace() throws Exception {
		GameServer server = Harness.startServer();
		try {
			for (int i = 0; i < 9; i++) {
				State.Character o = server.state.newCharacter(server.state.register("ranked" + i, "secret1"), "Cao" + i);
				// The levels run from Cao0 at 60 down to Cao8 at 52, and i % 2 makes Cao1, Cao3,
				// Cao5 and Cao7 the women.
				o.level = (short) (60 - i); // above the characters the stand-in plays
				o.sex = (byte) (i % 2);
			}
			Harness.enterWorld(server, "ranker1");
			// The count is taken after entering, so it includes Hero.
			int total = server.state.characters().size(); // with the stand-in's own characters; Hero the last
			Harness.menu(11287);
			Harness.waitTopUI(UIHandler.TYPE_RANK, 20000);
			assertEquals("Cấp độ", text(20203));
			assertEquals("Tất cả", text(20205));
			assertEquals("Cấp", text(20208));
			assertEquals("1. Cao0", row(0, 20211));
			assertEquals("60", row(0, 20212));
			assertEquals("1/2", text(904));
			Harness.fire(903);
			Harness.waitUntil("page 2", () -> "2/2".equals(text(904)), 10000);
			assertEquals("9. Cao8", row(0, 20211));
			// Page 2 starts at rank 9, so rank r sits at row r - 9; with a total of 12, Hero is on
			// row 3.
			assertEquals(total + ". Hero", row(total - 9, 20211));

			Harness.fire(20206);
			// Hero's own place equals the total, which is the last place.
			assertTrue(alertText().startsWith("Hạng của bạn: " + total + " / " + total));
			Harness.open(998, UIHandler.TYPE_RANK, 10000);

			// the women's board: a new first page
			Harness.open(20204, UIHandler.TYPE_CHOICE_MENU, 10000);
			GContainer menu = UIHandler.getTopUI().getFrameContainer();
			// The menu's right edge must stay within the screen width.
			assertTrue("the menu on the screen", menu.getXX() + menu.getW() <= GameCanvas.SCREEN_WIDTH);
			// The third entry selects the women's board.
			Harness.tapChild(2, 2);
			Harness.waitTopUI(UIHandler.TYPE_RANK, 10000);
			Harness.waitUntil("the women", () -> "Nữ".equals(text(20205)), 10000);
			assertEquals("1. Cao1", row(0, 20211));
			assertEquals("4. Cao7", row(3, 20211));
			// then the other women (the stand-in's), none of the men
			int women = 0;
			for (State.Character o : server.state.characters()) {
				women += o.sex == 1 ? 1 : 0;
			}
			// Rows from 4 on are checked by the name after the first space, which drops the rank
			// prefix.
			for (int i = 4; i < women; i++) {
				String name = row(i, 20211).substring(row(i, 20211).indexOf(' ') + 1);
				assertTrue(name, server.state.characters().stream().anyMatch(o -> o.sex == 1 && o.name.equals(name)));
			}
			// The row right after the last woman is empty, so no men follow.
			assertEquals("", row(women, 20211));
			assertEquals("1/1", text(904));

			// a row: the player menu
			Harness.tap(((GWindow) Harness.widget(20209)).getJavaChild(1));
			Harness.waitTopUI(UIHandler.TYPE_TITLE_CHOICE_MENU, 10000);
			Harness.key(-7);
			Harness.waitTopUI(UIHandler.TYPE_RANK, 10000);

			// the points board has no sub-boards
			Harness.open(20202, UIHandler.TYPE_CHOICE_MENU, 10000);
			Harness.tapChild(2, 1);
			Harness.waitTopUI(UIHandler.TYPE_RANK, 10000);
			Harness.waitUntil("the points board", () -> "Thành tựu".equals(text(20203)), 10000);
			assertEquals("Điểm", text(20208));
			Harness.fire(20204);
			// The points board has no sub-boards, so this button raises an alert instead of a
			// menu.
			assertEquals("Bảng xếp hạng này không có loại hình để chọn!", alertText());
		} finally {
			server.close();
		}
	}
}
