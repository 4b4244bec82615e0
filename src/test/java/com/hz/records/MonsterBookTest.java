/*
 * Opens the monster book for a level 3 character and checks the first page, on which met monsters
 * carry their names and unmet ones show full-width question marks, along with the page counter and
 * percentage. It pages forward and back, taps a met row, whose description arrives later into that
 * row's ListPlayer, and taps an unmet row, which stays empty. Finally it switches to the collected
 * list. The two helpers read labels of the shown screen by event id.
 */
package com.hz.records;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.actor.ListPlayer;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/**
 * The monster book (menu 11218, UI 82): the whole book by pages (13001 type 1), the description of
 * a met monster (13002), the list of those met (type 2); one not met shows no name.
 */
public class MonsterBookTest {

	static String row(int index, int event) {
		GWindow rows = (GWindow) Harness.widget(8201);
		return ((GLabel) ((GContainer) rows.getJavaChild(index)).getJavaChildByEvent(event)).getText();
	}

	static String text(int event) {
		return ((GLabel) Harness.widget(event)).getText();
	}

	@Test
	public void pagesDescriptionAndCollected() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "bookreader1").level = 3;
			Harness.menu(11218);
			Harness.waitTopUI(UIHandler.TYPE_MONSTER_LIST, 20000);
			// The name label starts with a number prefix, so the wait matches the end of the text.
			Harness.waitUntil("the first page", () -> row(0, 8203).endsWith("Thỏ Rừng"), 10000);
			assertEquals("Làng Tân Thủ", row(0, 8204));
			assertEquals("3.   Sói Xám", row(2, 8203));
			assertEquals("4.   \uff1f\uff1f\uff1f", row(3, 8203));
			assertEquals("1/2", text(904));
			assertEquals("37%", text(8206));

			Harness.fire(903);
			Harness.waitUntil("the second page", () -> "2/2".equals(text(904)), 10000);
			assertEquals("7.   \uff1f\uff1f\uff1f", row(0, 8203));
			// Rows after the last entry of a page are kept but show empty text.
			assertEquals("", row(2, 8203));
			Harness.fire(902);
			Harness.waitUntil("the first page again", () -> "1/2".equals(text(904)), 10000);

			// a monster met: its description; one not met asks for nothing
			GWindow rows = (GWindow) Harness.widget(8201);
			Harness.tap(rows.getJavaChild(1));
			ListPlayer chicken = (ListPlayer) rows.getJavaChild(1).getObj();
			// The description is filled in only after the server answers, so getInfo stays null
			// until then.
			Harness.waitUntil("the description", () -> chicken.getInfo() != null, 10000);
			assertEquals("Gà rừng hay mổ người qua đường.", chicken.getInfo());
			Harness.tap(rows.getJavaChild(4));
			// An unmet monster sends no request, so its empty info is checked at once without a
			// wait.
			assertEquals("", ((ListPlayer) rows.getJavaChild(4).getObj()).getInfo());

			Harness.fire(8205);
			Harness.waitUntil("the collected list", () -> text(8207).indexOf("xong") > 0, 10000);
			assertEquals("3.   Sói Xám", row(2, 8203));
			// The collected list ends after three entries and fits on page 1/1.
			assertEquals("", row(3, 8203));
			assertEquals("1/1", text(904));
			Harness.fire(998);
			Harness.waitUntil("back in the world", () -> Harness.topType() == -1, 10000);
		} finally {
			server.close();
		}
	}
}
