package com.hz.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Item;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * A level-20 character decomposes the robe into gems on the bag's "P.Giải" tab, then the combine shop makes an
 * iron sword from the wooden one and two gems; the integral shop refuses an exchange without honour points; the jade
 * shoes' gem is swapped for a green one, and they get a star (the next wants a star stone the bag lacks).
 */
public class CraftTest {

	@Test
	public void decomposesAndCombines() throws Exception {
		GameServer server = Harness.startServer();
		try {
			// Level 20 makes the "P.Giải" and "Phụ Ma" tabs available.
			State.Character c = enterWorldAtLevel(server, "crafter1", 20);
			int[] purse = ItemHandlers.money(c);
			int silver = purse[ItemHandlers.SILVER];

			Harness.menu(11208);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			GLabel tab = BagTest.tab("P.Giải");
			// The tab is returned even when hidden, so being shown is what proves the level took
			// effect.
			assertTrue("the P.Giải tab from level 20", tab.isShow());
			Harness.tap(tab);
			Harness.waitUntil("the decompose page", () -> "Phân hủy".equals(((GLabel) Harness.widget(43)).getText()), 10000);
			BagTest.popUpAction(BagTest.bagIconOf(ItemHandlers.CLOTH_ROBE), "Đưa lên");
			Harness.waitUntil("the robe put up", () -> {
				Object o = ((GWindow) Harness.widget(41)).getJavaChild(0).getObj();
				return o != null && ((Item) o).id == ItemHandlers.CLOTH_ROBE;
			}, 10000);
			// Event 43 opens the choice window (UI 15), and its entry 0 decomposes.
			Harness.open(43, 15, 10000);
			Harness.tapChild(2, 0);
			String note = ShopTest.note();
			assertTrue(note, note.startsWith("Phân giải thành công"));
			Harness.fire(998);
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.CLOTH_ROBE));
			// The robe becomes gems: the bag holds 4 red gems afterwards.
			assertEquals(4, ItemHandlers.count(c, ItemHandlers.RED_GEM));
			// Decomposing costs 15 Bạc.
			assertEquals(silver - 15, purse[ItemHandlers.SILVER]);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			Harness.fire(998);

			// the combine shop: the iron sword from the wooden one, two gems and 100 Bạc
			Harness.talkToFirstEntry(34);
			Harness.waitTopUI(201, 10000);
			assertEquals("Tiệm Hợp Thành", ((GLabel) Harness.widget(20101)).getText());
			Harness.open(11183, 15, 10000);
			Harness.tapChild(2, 0);
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			note = ShopTest.note();
			assertTrue(note, note.contains("Kiếm Sắt"));
			Harness.fire(998);
			assertEquals(1, ItemHandlers.count(c, ItemHandlers.IRON_SWORD));
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.WOOD_SWORD));
			// The combine used 2 of the 4 gems, so 2 remain.
			assertEquals(2, ItemHandlers.count(c, ItemHandlers.RED_GEM));
			// The total is 15 for decomposing plus 100 for combining = 115 Bạc.
			assertEquals(silver - 115, purse[ItemHandlers.SILVER]);
			Harness.waitTopUI(201, 10000);
			Harness.fire(998);

			// the integral shop (UI 201 too) lists its goods for honour points; with none the exchange is refused
			Harness.talkToFirstEntry(35);
			Harness.waitTopUI(201, 10000);
			assertEquals("Tiệm Điểm", ((GLabel) Harness.widget(20101)).getText());
			Harness.open(11187, 14, 10000);
			Harness.fire(2);
			note = ShopTest.note();
			assertTrue(note, note.contains("Điểm Vinh Dự không đủ"));
			// Nothing was exchanged, so the enchant scroll is still there.
			assertEquals(1, ItemHandlers.count(c, ItemHandlers.ENCHANT_SCROLL));
			Harness.open(998, 201, 10000);
			Harness.fire(998);

			// gem swap: the jade shoes' strength gem (20) is replaced by a green gem, two of them for the one set in
			Harness.menu(11208);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			BagTest.popUpAction(BagTest.bagIconOf(ItemHandlers.JADE_SHOES), "Khảm");
			Harness.waitTopUI(15, 10000);
			choose("Thay bảo thạch");
			Harness.waitUntil("the gems to choose", () -> entry("Lục Ngọc") != null, 10000);
			Harness.tap(entry("Lục Ngọc"));
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			note = ShopTest.note();
			assertTrue(note, note.startsWith("Thay bảo thạch thành công"));
			Harness.fire(998);
			// The gem swap uses up the green gem.
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.GREEN_GEM));
			Item shoes = null;
			for (int i = ItemHandlers.BAG_START; i < ItemHandlers.STORE_START; i++) {
				Item item = GameWorld.myPlayer.bag.getItem(i);
				shoes = item != null && item.id == ItemHandlers.JADE_SHOES ? item : shoes;
			}
			// After the swap, the shoes carry attach power 3 with value 24.
			assertEquals(3, shoes.attachPower);
			assertEquals(24, shoes.attachValue);
			assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(ItemHandlers.GREEN_GEM));

			// a star for the (bound) shoes with the star stone; the next one wants a stone the bag lacks
			Harness.waitTopUI(4, 10000); // the shoes' pop-up, still open
			Harness.fire(998);
			BagTest.popUpAction(BagTest.bagIconOf(ItemHandlers.JADE_SHOES), "Tăng sao");
			Harness.waitTopUI(15, 10000);
			choose("Thăng sao");
			// The first "Thăng sao" only shows the next star (its text holds "-->"); the second
			// adds it.
			Harness.waitUntil("the next star shown", () -> Harness.topType() == 15
					&& ((com.hz.gui.GTextArea) Harness.widget(1)).getText().contains("-->"), 10000);
			choose("Thăng sao");
			// shoes is reassigned in the loop above, so the lambda needs this final copy.
			Item starred = shoes;
			Harness.waitUntil("the star", () -> starred.star == 1, 10000);
			// The first star raises def_str to 3 and uses up the one star stone.
			assertEquals(3, starred.def_str);
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.STAR_STONE));
			Harness.waitUntil("the next star shown again", () -> Harness.topType() == 15 && entry("Thăng sao") != null, 10000);
			choose("Thăng sao");
			note = ShopTest.note();
			assertTrue(note, note.contains("Thiếu Đá Thăng Sao"));
		} finally {
			server.close();
		}
	}

	/** The shown entry of the choice window (UI 15, window 2) whose text starts so, or null. */
	static GLabel entry(String start) {
		// Widget 2 is not a window when another screen is on top; null then means the entry is not
		// there yet.
		if (!(Harness.widget(2) instanceof GWindow)) {
			return null; // another screen on top
		}
		GWindow menu = (GWindow) Harness.widget(2);
		for (int i = 0; i < menu.getChildNum(); i++) {
			GLabel l = (GLabel) menu.getJavaChild(i);
			// Hidden entries and entries without text never match, and the match is on the start
			// of the text only.
			if (l.isShow() && l.getText() != null && l.getText().startsWith(start)) {
				return l;
			}
		}
		return null;
	}

	static void choose(String start) {
		// The entry is looked up again for the tap once it has shown up.
		Harness.waitUntil("the entry " + start, () -> entry(start) != null, 10000);
		Harness.tap(entry(start));
	}

	/** Harness.enterWorld for a character of the given level (3 or more: its login lottery closed). */
	static State.Character enterWorldAtLevel(GameServer server, String user, int level) {
		// The cast to short wraps any level above 32767.
		return Harness.enterWorld(server, user, 1, c -> c.level = (short) level);
	}
}
