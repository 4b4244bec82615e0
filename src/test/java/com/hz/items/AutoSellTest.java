package com.hz.items;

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
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * In the shop, "Bán thông minh" lists the grey loot of the bag (two stacks of wolf hide); a row's X keeps its
 * stack, its name tells about it; selling the list pays for the rest.
 */
public class AutoSellTest {

	@Test
	public void sellsTheProposedLoot() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "autoseller1", 1, n -> ItemHandlers.give(n, ItemHandlers.WOLF_HIDE, 18));
			// The purse is read again after the sale, so the test expects this array to follow the
			// character's money rather than hold a snapshot.
			int[] purse = ItemHandlers.money(c);
			int silver = purse[ItemHandlers.SILVER];
			Harness.menu(11321);
			Harness.waitTopUI(ShopTest.SHOP, 10000);
			Harness.open(6813, 166, 10000);
			GWindow list = (GWindow) Harness.widget(16601);
			assertEquals(2, list.getChildNum());
			// The two stacks together are worth 105 Đồng, and 15 remain after the second row goes,
			// so the kept 18 hides are worth 90.
			assertEquals("Tổng: 105 Đồng", ((GLabel) Harness.widget(16605)).getText());
			// the second row's X keeps its 18 hides
			Harness.tap(((GContainer) list.getJavaChild(1)).getJavaChildByEvent(16604));
			Harness.waitUntil("one row", () -> list.getChildNum() == 1, 10000);
			assertEquals("Tổng: 15 Đồng", ((GLabel) Harness.widget(16605)).getText());
			Harness.tap(((GContainer) list.getJavaChild(0)).getJavaChildByEvent(16603));
			String info = ((GTextArea) Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000).getGWidgetByEventType(3)).getText();
			assertTrue(info, info.contains("Da sói hoang"));
			Harness.fire(998);
			Harness.waitTopUI(166, 10000);
			Harness.fire(16606);
			String note = ShopTest.note();
			assertTrue(note, note.startsWith("Bán thành công") && note.contains("Da Sói"));
			Harness.fire(998);
			// The 18 hides of the removed row were never sold, so they are all still in the bag.
			assertEquals(18, ItemHandlers.count(c, ItemHandlers.WOLF_HIDE));
			// Only the row left in the list is paid: 15 Đồng.
			assertEquals(silver + 15, purse[ItemHandlers.SILVER]);
		} finally {
			server.close();
		}
	}
}
