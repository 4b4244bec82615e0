package com.hz.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Item;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * The combine shop forges the wooden sword anew and the character takes only its new powers (11504 combine type
 * 2, then 11505); the advanced shop advances the jade shoes, which then get an upgrade star from the bag (11528); the
 * next one wants an upgrade star scroll the bag lacks.
 */
public class ForgeTest {

	@Test
	public void forgesAnewAndAddsAnUpgradeStar() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "forger1");
			int[] purse = ItemHandlers.money(c);
			int silver = purse[ItemHandlers.SILVER];
			int hides = ItemHandlers.count(c, ItemHandlers.WOLF_HIDE);

			// the wooden sword forged anew: its new powers are offered; "Chỉ thay thuộc tính" takes them
			Harness.talkToFirstEntry(34);
			Harness.waitTopUI(201, 10000);
			// The sword's row is selected first, so that event 11183 works on the sword.
			Harness.tapChild(20102, row(ItemHandlers.WOOD_SWORD));
			Harness.open(11183, 15, 10000);
			Harness.tapChild(2, 0);
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			// After the confirm, this choice takes only the new powers and keeps the sword.
			CraftTest.choose("Chỉ thay thuộc tính");
			Item sword = GameWorld.myPlayer.bag.getItem(ItemHandlers.BAG_START);
			assertEquals(ItemHandlers.WOOD_SWORD, sword.id);
			// The offer must be closed ([4] 0) with a nonzero value, and the client's powers must
			// equal the server's [0], [1] and [3].
			Harness.waitUntil("the new powers taken, in the client's bag too", () -> {
				int[] p = ItemHandlers.identifiedPowers(c, ItemHandlers.BAG_START);
				Item now = GameWorld.myPlayer.bag.getItem(ItemHandlers.BAG_START);
				return p[4] == 0 && p[1] > 0 && now.power1 == p[0] && now.powerValue1 == p[1] && now.powerValue2 == p[3];
			}, 10000);
			// Forging anew costs one wolf hide and 20 Bạc.
			assertEquals(hides - 1, ItemHandlers.count(c, ItemHandlers.WOLF_HIDE));
			assertEquals(silver - 20, purse[ItemHandlers.SILVER]);
			// Once the powers are taken, the result offers to go on but no longer offers to take
			// powers.
			Harness.waitUntil("the result of the forging", () -> CraftTest.entry("Tiếp tục hợp thành") != null
					&& CraftTest.entry("Chỉ thay thuộc tính") == null, 10000);
			CraftTest.choose("Trở về");
			Harness.waitTopUI(201, 10000);
			Harness.fire(998);

			// the advanced shop advances the shoes (a gem, 60 Bạc)
			Harness.talkToFirstEntry(39);
			Harness.waitTopUI(201, 10000);
			Harness.tapChild(20102, row(ItemHandlers.JADE_SHOES));
			Harness.open(11183, 15, 10000);
			Harness.tapChild(2, 0);
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			String note = ShopTest.note();
			assertTrue(note, note.startsWith("Tiến bậc nhận"));
			Harness.open(998, 201, 10000);
			Harness.fire(998);

			// an upgrade star from the bag's "Tăng sao": the next is shown, then added with the scroll
			Harness.menu(11208);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			// The same object is watched below, so the client has to update it in place for
			// upgradeStar to change.
			Item shoes = (Item) BagTest.bagIconOf(ItemHandlers.JADE_SHOES).getObj();
			assertTrue(shoes.isUpgradeItem);
			// Read before the star, since the star adds 1 to it.
			int con = shoes.powerValue4;
			BagTest.popUpAction(BagTest.bagIconOf(ItemHandlers.JADE_SHOES), "Tăng sao");
			Harness.waitTopUI(15, 10000);
			CraftTest.choose("Tăng sao tiến bậc");
			// The first tap only shows the next upgrade star (its text holds "-->"); the second
			// adds it.
			Harness.waitUntil("the next upgrade star shown", () -> Harness.topType() == 15
					&& ((GTextArea) Harness.widget(1)).getText().contains("-->"), 10000);
			CraftTest.choose("Tăng sao tiến bậc");
			Harness.waitUntil("the upgrade star", () -> shoes.upgradeStar == 1, 10000);
			assertEquals(con + 1, shoes.powerValue4);
			// The star uses up the only upgrade star scroll, at the server and in the client's
			// bag.
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.UPGRADE_STAR_SCROLL));
			assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(ItemHandlers.UPGRADE_STAR_SCROLL));
			Harness.waitUntil("the next upgrade star shown again", () -> Harness.topType() == 15
					&& CraftTest.entry("Tăng sao tiến bậc") != null, 10000);
			CraftTest.choose("Tăng sao tiến bậc");
			note = ShopTest.note();
			assertTrue(note, note.contains("Thiếu Cuộn T.Bậc Tăng Sao"));
		} finally {
			server.close();
		}
	}

	/** The row of the special shop (UI 201) offering this item. */
	static int row(int id) {
		GWindow rows = (GWindow) Harness.widget(20102);
		for (int i = 0; i < rows.getChildNum(); i++) {
			Object o = rows.getJavaChild(i).getObj();
			// Rows without an Item are skipped, and the first match wins.
			if (o instanceof Item && ((Item) o).id == id) {
				return i;
			}
		}
		// Throwing AssertionError fails the test and names the id not on offer.
		throw new AssertionError("no row of " + id);
	}
}
