package com.hz.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Item;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * The shop (world menu): buy a potion, try a sword the money doesn't cover, sell the robe; the special shops of
 * UI 201: the arena shop refuses an exchange without arena points and exchanges with them, the advanced shop advances
 * the wooden sword.
 */
public class ShopTest {

	/**
	 * UI type of the shop window, waited for each time a note or pop-up over it is closed.
	 */
	static final int SHOP = 42;

	@Test
	public void buysRefusesWhatMoneyDoesNotCoverAndSells() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "shopper1");
			int[] purse = ItemHandlers.money(c);
			int silver = purse[ItemHandlers.SILVER];
			Harness.menu(11321);
			Harness.waitTopUI(SHOP, 10000);

			// the first row, the potion, is picked: buy one
			assertEquals("Bình Máu Nhỏ", rowItem(0).name);
			Harness.sleep(500); // the shop settles (its list drawn) before the first tap
			int potions = ItemHandlers.count(c, ItemHandlers.HP_POTION);
			// "Mua1" buys a single unit; the potion costs 10 Bạc.
			action("Mua1");
			assertTrue(note().startsWith("Mua thành công"));
			Harness.fire(998);
			assertEquals(potions + 1, ItemHandlers.count(c, ItemHandlers.HP_POTION));
			assertEquals(silver - 10, purse[ItemHandlers.SILVER]);
			// The client's money3 updates after the server's purse, so it is waited for.
			Harness.waitUntil("the money shown", () -> GameWorld.myPlayer.money3 == silver - 10, 10000);

			// the iron sword costs more Bạc than the character has: the client says so, nothing is bought
			Harness.waitTopUI(SHOP, 10000);
			// Row 2 of the list is the sword. The detail label must show it before the action is
			// tapped, or the action applies to the earlier pick.
			Harness.tapChild(4212, 2);
			Harness.waitUntil("the sword picked", () -> "Kiếm Sắt".equals(((GLabel) Harness.widget(4209)).getText()), 10000);
			action("Mua");
			assertTrue(note(), note().contains("không đủ"));
			Harness.fire(998);
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.IRON_SWORD));
			assertEquals(silver - 10, purse[ItemHandlers.SILVER]);

			// the sell tab lists the bag (the shop first offers its auto-sell list: closed here); sell the robe
			Harness.waitTopUI(SHOP, 10000);
			// Tab 1 is selling. It first opens the auto-sell list (UI 166), which 998 closes back
			// to the shop.
			Harness.tapChild(240, 1);
			Harness.waitTopUI(166, 10000);
			Harness.open(998, SHOP, 10000);
			// The robe's row is looked up by id because the sell list follows the bag.
			int robe = rowOf(ItemHandlers.CLOTH_ROBE);
			Harness.tapChild(4212, robe);
			Harness.waitUntil("the robe picked", () -> "Áo Vải".equals(((GLabel) Harness.widget(4209)).getText()), 10000);
			action("Bán");
			assertTrue(note().startsWith("Bán thành công"));
			Harness.fire(998);
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.CLOTH_ROBE));
			// The robe sells for 30, so the purse ends at silver - 10 + 30 = silver + 20.
			assertEquals(silver - 10 + 30, purse[ItemHandlers.SILVER]);
			Harness.waitUntil("the money shown", () -> GameWorld.myPlayer.money3 == silver + 20, 10000);
			Harness.waitTopUI(SHOP, 10000);
			Harness.fire(998);

			// the arena shop (UI 201, sub type 2) takes arena points: without any the exchange is refused
			Harness.talkToFirstEntry(36);
			Harness.waitTopUI(201, 10000);
			assertEquals("Tiệm Thi Đấu", ((GLabel) Harness.widget(20101)).getText());
			assertEquals("Bình Máu Nhỏ", specialRow(0).name);
			int potionsNow = ItemHandlers.count(c, ItemHandlers.HP_POTION);
			exchange("2");
			assertTrue(note(), note().contains("Điểm thi đấu không đủ"));
			Harness.fire(998);
			// with 12 points (5 a potion) two potions are exchanged
			ItemHandlers.setPoints(c, ItemHandlers.ARENA_GOODS_SHOP, 12);
			Harness.waitTopUI(201, 10000);
			exchange("2");
			assertTrue(note(), note().startsWith("Tích điểm đổi vật phẩm thành công"));
			Harness.fire(998);
			assertEquals(potionsNow + 2, ItemHandlers.count(c, ItemHandlers.HP_POTION));
			assertEquals(2, ItemHandlers.points(c, ItemHandlers.ARENA_GOODS_SHOP));
			assertEquals(2, GameWorld.myPlayer.arenaPoint);
			Harness.waitTopUI(201, 10000);
			Harness.fire(998);

			// the advanced shop (sub type 6) advances the wooden sword with a gem and 50 Bạc
			Harness.talkToFirstEntry(39);
			Harness.waitTopUI(201, 10000);
			assertEquals("Shop Tiến Bậc", ((GLabel) Harness.widget(20101)).getText());
			int gems = ItemHandlers.count(c, ItemHandlers.RED_GEM);
			Harness.open(11183, 15, 10000);
			Harness.tapChild(2, 0);
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			assertTrue(note(), note().startsWith("Tiến bậc nhận"));
			Harness.fire(998);
			assertEquals(gems - 1, ItemHandlers.count(c, ItemHandlers.RED_GEM));
			// The advance takes 50 Bạc from the silver + 20 left after the sale.
			assertEquals(silver + 20 - 50, purse[ItemHandlers.SILVER]);
			// The advanced sword is expected in the first bag slot.
			Item sword = GameWorld.myPlayer.bag.getItem(ItemHandlers.BAG_START);
			assertEquals(ItemHandlers.WOOD_SWORD, sword.id);
			assertTrue(sword.isUpgradeItem);
			assertEquals(3, sword.powerValue4);
		} finally {
			server.close();
		}
	}

	/** The good of the index-th row of the special shop (UI 201). */
	static Item specialRow(int index) {
		return (Item) ((GWindow) Harness.widget(20102)).getJavaChild(index).getObj();
	}

	/** In a point shop: exchange the picked good, so many of it (the count form), confirmed. */
	static void exchange(String count) {
		Harness.fire(11187);
		Harness.waitForm(10000);
		Harness.type(0, count);
		Harness.command("Đồng ý");
		Harness.waitTopUI(14, 10000);
		Harness.fire(2);
	}

	/**
	 * The good of the index-th row of the shop list (window 4212), or null for an empty row.
	 */
	static Item rowItem(int index) {
		return (Item) ((GWindow) Harness.widget(4212)).getJavaChild(index).getObj();
	}

	/**
	 * Index of the first row holding the item with this id. Empty rows are skipped; the test fails
	 * if no row holds it.
	 */
	static int rowOf(int id) {
		GWindow rows = (GWindow) Harness.widget(4212);
		for (int i = 0; i < rows.getChildNum(); i++) {
			Item item = (Item) rows.getJavaChild(i).getObj();
			if (item != null && item.id == id) {
				return i;
			}
		}
		throw new AssertionError("no row of item " + id);
	}

	/** Taps the shown action label (window 4225) with this text. */
	static void action(String text) {
		GWindow actions = (GWindow) Harness.widget(4225);
		StringBuilder seen = new StringBuilder();
		for (int i = 0; i < actions.getChildNum(); i++) {
			GLabel l = (GLabel) actions.getJavaChild(i);
			if (text.equals(l.getText())) {
				Harness.tap(l);
				return;
			}
			seen.append(" '").append(l.getText()).append('\'');
		}
		throw new AssertionError("no action '" + text + "'; there are" + seen);
	}

	/** Waits for a note (alert, UI 7) and returns its text. */
	static String note() {
		Harness.waitTopUI(7, 10000);
		return ((GTextArea) Harness.widget(3)).getText();
	}
}
