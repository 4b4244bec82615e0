package com.hz.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Item;
import com.hz.core.Enchant;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * An enchant book (power1 181) from the bag puts its power on the robe and is used up; then, the enchant
 * feature being open (push 11116) and the character of level 20, the bag's "Phụ Ma" tab absorbs the wooden sword
 * into enchant points.
 */
public class EnchantTest {

	@Test
	public void enchantsTheRobeAndAbsorbsTheSword() throws Exception {
		GameServer server = Harness.startServer();
		try {
			// Level 20 is needed for the "Phụ Ma" tab used below.
			State.Character c = CraftTest.enterWorldAtLevel(server, "enchanter1", 20);
			Harness.menu(11208);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			BagTest.popUpAction(BagTest.bagIconOf(ItemHandlers.ENCHANT_SCROLL), "Dùng");
			Harness.waitTopUI(168, 10000);
			GWindow list = (GWindow) Harness.widget(20102);
			int robe = -1;
			for (int i = 0; i < list.getChildNum(); i++) {
				Item item = (Item) list.getJavaChild(i).getObj();
				if (item != null && item.id == ItemHandlers.CLOTH_ROBE) {
					robe = i;
				}
			}
			// The loop keeps the last matching row, and the first row is excluded, so a tap on row
			// 0 cannot pass by chance.
			assertTrue("the robe is offered, below the first row", robe > 0);
			// the tap picks the robe's row (not the first) and tells about it
			Harness.tapChild(20102, robe);
			String info = ((GTextArea) Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000).getGWidgetByEventType(3)).getText();
			assertTrue(info, info.contains("Áo vải thô."));
			Harness.fire(998);
			Harness.waitTopUI(168, 10000);
			Harness.open(20105, 14, 10000);
			Harness.fire(2);
			String note = ShopTest.note();
			assertTrue(note, note.startsWith("Phụ ma trang bị thành công"));
			Harness.fire(998);
			// After the sword, the robe is in the second bag cell.
			Item robeItem = GameWorld.myPlayer.bag.getItem(ItemHandlers.BAG_START + 1);
			assertEquals(ItemHandlers.CLOTH_ROBE, robeItem.id);
			// The book's power goes onto the robe: power 1, value 5.
			assertEquals(1, robeItem.enchantPower1);
			assertEquals(5, robeItem.enchantPowerValue1);
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.ENCHANT_SCROLL));
			assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(ItemHandlers.ENCHANT_SCROLL));

			// the enchant tab, open now: the sword put up and absorbed
			assertTrue(Enchant.isOpen);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			Harness.fire(998);
			Harness.menu(11208);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			Harness.tap(BagTest.tab("Phụ Ma"));
			Harness.waitUntil("the enchant page", () -> "Hấp thụ trang bị".equals(((GLabel) Harness.widget(43)).getText()), 10000);
			BagTest.popUpAction(BagTest.bagIconOf(ItemHandlers.WOOD_SWORD), "Đặt hấp thụ");
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			Harness.open(43, 15, 10000);
			Harness.tapChild(2, 0);
			note = ShopTest.note();
			assertTrue(note, note.startsWith("Hấp thụ thành công"));
			Harness.fire(998);
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.WOOD_SWORD));
			// Absorbing the wooden sword gives 20 enchant points.
			assertEquals(20, GameWorld.myPlayer.getEnchantValue());
		} finally {
			server.close();
		}
	}
}
