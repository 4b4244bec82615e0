package com.hz.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Item;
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
 * The bag's other tools: a gem attached to the sword, the worn cap repaired by the repairer NPC (shop 10001)
 * and then taken off, a potion used from the usable-items list (menu 11201), the ring identified with a scroll, identified again
 * (its new powers taken, 12015), then with the high scroll the client offers when the plain ones are gone (12040).
 */
public class BagToolsTest {

	@Test
	public void attachesRepairsUnequipsAndUsesFromTheList() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "tinker1");
			// The purse is read again after the repair, so this array is expected to follow the
			// money.
			int[] purse = ItemHandlers.money(c);
			int silver = purse[ItemHandlers.SILVER];

			// a gem into the sword
			Harness.menu(11208);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			BagTest.popUpAction(BagTest.bagIconOf(ItemHandlers.WOOD_SWORD), "Khảm");
			Harness.waitTopUI(15, 10000);
			// Entry 1 of the choice window attaches the gem, and entry 0 later closes it.
			Harness.tapChild(2, 1);
			Harness.waitUntil("the gem attached", () -> ((GTextArea) Harness.widget(1)).getText().contains("thành công"), 10000);
			Item sword = GameWorld.myPlayer.bag.getItem(ItemHandlers.BAG_START);
			assertEquals(1, sword.attachDone);
			// One of the two red gems went into the sword.
			assertEquals(1, ItemHandlers.count(c, ItemHandlers.RED_GEM));
			Harness.tapChild(2, 0);
			Harness.waitTopUI(4, 10000);
			Harness.open(998, UIHandler.TYPE_PLAYER_EQUIP, 10000);
			Harness.fire(998);

			// the repairer mends the worn cap (durability 40 of 60): 20 points x grade 2 = 40 Bạc
			Harness.talkToFirstEntry(32);
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			String note = ShopTest.note();
			assertTrue(note, note.startsWith("Sửa mọi trang"));
			Harness.fire(998);
			assertEquals(silver - 40, purse[ItemHandlers.SILVER]);
			// The worn cap in slot 7 is back to its full 60.
			assertEquals(60, GameWorld.myPlayer.bag.getItem(7).durability);

			// take the cap off
			Harness.menu(11208);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			BagTest.popUpAction(Harness.widget(7), "Tháo");
			// The cap has to leave slot 7 at the server and show up once in the bag.
			Harness.waitUntil("the cap in the bag", () -> ItemHandlers.at(c, 7) == 0
					&& ItemHandlers.count(c, ItemHandlers.CLOTH_CAP) == 1, 10000);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			Harness.fire(998);

			// the usable-items list: a tap shows the potion, a second tap uses it
			int potions = ItemHandlers.count(c, ItemHandlers.HP_POTION);
			Harness.menu(11201);
			Harness.waitTopUI(35, 10000);
			GWindow rows = (GWindow) Harness.widget(5);
			int row = -1;
			for (int i = 0; i < rows.getChildNum(); i++) {
				Item item = (Item) rows.getJavaChild(i).getObj();
				if (item != null && item.id == ItemHandlers.HP_POTION) {
					row = i;
				}
			}
			// The loop keeps the last matching row, and row 0 never counts, so the potion has to
			// be listed below the first row.
			assertTrue("the potion listed", row > 0);
			Harness.tapChild(5, row);
			Harness.waitUntil("the potion shown", () -> ((GTextArea) Harness.widget(2)).getText().length() > 0, 10000);
			Harness.tapChild(5, row);
			Harness.waitUntil("a potion used at the server", () -> ItemHandlers.count(c, ItemHandlers.HP_POTION) == potions - 1, 10000);
			// The row's count label has to end with the new number of potions.
			assertTrue(((GLabel) ((com.hz.gui.GContainer) rows.getJavaChild(row)).getJavaChildByEvent(6)).getText()
					.endsWith(String.valueOf(potions - 1)));
			Harness.fire(998);

			// identify the ring with a scroll: its powers are drawn at the server
			Harness.menu(11208);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			BagTest.popUpAction(BagTest.bagIconOf(ItemHandlers.MYSTERY_RING), "Giám định");
			Harness.waitTopUI(15, 10000);
			Harness.tapChild(2, 1);
			// Two scrolls at the start, one left after identifying.
			Harness.waitUntil("the ring identified", () -> ItemHandlers.count(c, ItemHandlers.IDENTIFY_SCROLL) == 1, 10000);
			Item ring = null;
			// Only the bag slots from BAG_START up to, but not including, STORE_START are scanned;
			// the last ring found wins, and none found leaves ring null.
			for (int i = ItemHandlers.BAG_START; i < ItemHandlers.STORE_START; i++) {
				Item item = GameWorld.myPlayer.bag.getItem(i);
				ring = item != null && item.id == ItemHandlers.MYSTERY_RING ? item : ring;
			}
			assertEquals(1, ring.power1);
			// A grade-2 ring's strength has to fall in 5 to 7.
			assertTrue("strength of a grade-2 ring: " + ring.powerValue1, ring.powerValue1 >= 5 && ring.powerValue1 <= 7);
			assertEquals(1, GameWorld.myPlayer.bag.getItemNumByID(ItemHandlers.IDENTIFY_SCROLL));

			// identify again: the new powers are offered, and taken with "Thay thuộc tính" (12015)
			Item identified = ring;
			CraftTest.choose("Tiếp tục giám định");
			Harness.waitUntil("the new powers offered", () -> CraftTest.entry("Thay thuộc tính") != null, 10000);
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.IDENTIFY_SCROLL));
			// Index 4 is 1 while new powers are on offer and 0 once they are taken.
			assertEquals(1, ItemHandlers.identifiedPowers(c, identified.slotPos)[4]);
			CraftTest.choose("Thay thuộc tính");
			// The server's taken values [1] and [3] have to equal the client item's powerValue1
			// and powerValue2, so the client's bag must update too.
			Harness.waitUntil("the offered powers taken, in the client's bag too", () -> {
				int[] taken = ItemHandlers.identifiedPowers(c, identified.slotPos);
				return taken[4] == 0 && taken[1] == identified.powerValue1 && taken[3] == identified.powerValue2;
			}, 10000);

			// the plain scrolls are gone: the client offers the high scroll (-49), which identifies through 12040
			CraftTest.choose("Tiếp tục giám định");
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			Harness.waitUntil("the high scroll used", () -> ItemHandlers.count(c, ItemHandlers.HIGH_IDENTIFY_SCROLL) == 0, 10000);
			Harness.waitUntil("its powers offered", () -> CraftTest.entry("Thay thuộc tính") != null, 10000);
			assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(ItemHandlers.HIGH_IDENTIFY_SCROLL));

			// no scroll at all: refused
			CraftTest.choose("Tiếp tục giám định");
			// Both the plain and the high scrolls are used up now, so continuing is refused.
			String refused = ShopTest.note();
			assertTrue(refused, refused.contains("Cần Cuộn Giám Định"));
		} finally {
			server.close();
		}
	}
}
