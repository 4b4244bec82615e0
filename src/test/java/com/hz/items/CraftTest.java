package com.hz.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Item;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * J22: a level-20 character decomposes the robe into gems on the bag's "P.Giải" tab, then the combine shop makes an
 * iron sword from the wooden one and two gems; the integral shop refuses an exchange without honour points.
 */
public class CraftTest {

	@Test
	public void decomposesAndCombines() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = enterWorldAtLevel(server, "crafter1", 20);
			int[] purse = ItemHandlers.money(c);
			int silver = purse[ItemHandlers.SILVER];

			Harness.menu(11208);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			GLabel tab = BagTest.tab("P.Giải");
			assertTrue("the P.Giải tab from level 20", tab.isShow());
			Harness.tap(tab);
			Harness.waitUntil("the decompose page", () -> "Phân hủy".equals(((GLabel) Harness.widget(43)).getText()), 10000);
			BagTest.popUpAction(BagTest.bagIconOf(ItemHandlers.CLOTH_ROBE), "Đưa lên");
			Harness.waitUntil("the robe put up", () -> {
				Object o = ((GWindow) Harness.widget(41)).getJavaChild(0).getObj();
				return o != null && ((Item) o).id == ItemHandlers.CLOTH_ROBE;
			}, 10000);
			Harness.fire(43);
			Harness.waitTopUI(15, 10000);
			Harness.tapChild(2, 0);
			String note = ShopTest.note();
			assertTrue(note, note.startsWith("Phân giải thành công"));
			Harness.fire(998);
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.CLOTH_ROBE));
			assertEquals(4, ItemHandlers.count(c, ItemHandlers.RED_GEM));
			assertEquals(silver - 15, purse[ItemHandlers.SILVER]);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			Harness.fire(998);

			// the combine shop: the iron sword from the wooden one, two gems and 100 Bạc
			StorageTest.talk(34);
			Harness.waitTopUI(201, 10000);
			assertEquals("Tiệm Hợp Thành", ((GLabel) Harness.widget(20101)).getText());
			Harness.fire(11183);
			Harness.waitTopUI(15, 10000);
			Harness.tapChild(2, 0);
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			note = ShopTest.note();
			assertTrue(note, note.contains("Kiếm Sắt"));
			Harness.fire(998);
			assertEquals(1, ItemHandlers.count(c, ItemHandlers.IRON_SWORD));
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.WOOD_SWORD));
			assertEquals(2, ItemHandlers.count(c, ItemHandlers.RED_GEM));
			assertEquals(silver - 115, purse[ItemHandlers.SILVER]);
			Harness.waitTopUI(201, 10000);
			Harness.fire(998);

			// the integral shop (UI 201 too) lists its goods for honour points; with none the exchange is refused
			StorageTest.talk(35);
			Harness.waitTopUI(201, 10000);
			assertEquals("Tiệm Điểm", ((GLabel) Harness.widget(20101)).getText());
			Harness.fire(11187);
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			note = ShopTest.note();
			assertTrue(note, note.contains("Điểm Vinh Dự không đủ"));
			assertEquals(1, ItemHandlers.count(c, ItemHandlers.ENCHANT_SCROLL));
		} finally {
			server.close();
		}
	}

	/** Harness.enterWorld for a character of the given level (3 or more: its login lottery closed). */
	static State.Character enterWorldAtLevel(GameServer server, String user, int level) {
		State.Character c = server.state.newCharacter(server.state.register(user, "secret1"), "Hero");
		c.level = (short) level;
		Harness.loginToCharacterList(user, "secret1");
		Harness.waitTopUI(UIHandler.TYPE_PLAYER_LIST, 10000);
		Harness.fire(3);
		// from level 3 the login lottery comes first: closed
		Harness.closeLoginLottery();
		Harness.waitUntil("the world panel", () -> WorldPanel.gameworldPanelUI != null, 10000);
		return c;
	}
}
