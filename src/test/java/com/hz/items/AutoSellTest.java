package com.hz.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/** J25: in the shop, "Bán thông minh" lists the grey loot of the bag; selling the list pays for it. */
public class AutoSellTest {

	@Test
	public void sellsTheProposedLoot() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "autoseller1");
			int[] purse = ItemHandlers.money(c);
			int silver = purse[ItemHandlers.SILVER];
			Harness.menu(11321);
			Harness.waitTopUI(ShopTest.SHOP, 10000);
			Harness.open(6813, 166, 10000);
			GWindow list = (GWindow) Harness.widget(16601);
			assertEquals(1, list.getChildNum());
			assertEquals("Tổng: 15 Đồng", ((GLabel) Harness.widget(16605)).getText());
			Harness.fire(16606);
			String note = ShopTest.note();
			assertTrue(note, note.startsWith("Bán thành công") && note.contains("Da Sói"));
			Harness.fire(998);
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.WOLF_HIDE));
			assertEquals(silver + 15, purse[ItemHandlers.SILVER]);
		} finally {
			server.close();
		}
	}
}
