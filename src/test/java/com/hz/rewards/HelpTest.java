package com.hz.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.InfoData;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/**
 * Help and the guide list: menu 11217 opens the help (UI 81, 16005), a menu entry opens its
 * page, a content entry shows its text, the last row goes back; the mixed-server activity: menus
 * 11309-11312 after their confirm (13544-13547), where signing up twice and a country sign-up
 * without a country are refused.
 */
public class HelpTest {

	@Test
	public void browsesTheHelpAndSignsUp() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "help1");
			Harness.menu(11217);
			Harness.waitTopUI(81, 20000);
			GWindow list = Screens.rows(8102, 4);
			assertEquals("Nhập môn", ((InfoData) list.getJavaChild(0).getObj()).menu);
			Harness.tap(list.getJavaChild(0));
			// The list is rebuilt in the same window: its first row holding "Đi lại" marks the
			// page as loaded. The instanceof guard skips rows that are not InfoData yet.
			Harness.waitUntil("the page of Nhập môn", () -> list.getJavaChild(0).getObj() instanceof InfoData
					&& ((InfoData) list.getJavaChild(0).getObj()).menu.equals("Đi lại"), 20000);
			Harness.tap(list.getJavaChild(1));
			assertTrue(Screens.alert().contains("nói chuyện"));
			// the last row: back to the top page
			assertEquals(Integer.valueOf(0), list.getJavaChild(2).getObj());
			Harness.tap(list.getJavaChild(2));
			// Back on the top page, the list again has exactly four rows, with "Nhập môn" first.
			Harness.waitUntil("the top page", () -> list.getChildNum() == 4
					&& ((InfoData) list.getJavaChild(0).getObj()).menu.equals("Nhập môn"), 20000);
			Harness.fire(998);
			Harness.waitUntil("the help closed", () -> Harness.topType() != 81, 10000);

			Harness.menu(11309);
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			// Event 2 of the confirm accepts; each sign-up menu goes through it.
			Harness.fire(2);
			assertTrue(Screens.alert().startsWith("Báo danh thành công"));
			// Signing up a second time for the same activity is refused.
			Harness.menu(11309);
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			assertEquals("Đã báo danh rồi!", Screens.alert());
			Harness.menu(11310);
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			assertEquals("Hủy báo danh thành công!", Screens.alert());
			// A country sign-up by a character without a country is refused.
			Harness.menu(11311);
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			assertTrue(Screens.alert().startsWith("Chưa có quốc gia"));
		} finally {
			server.close();
		}
	}
}
