package com.hz.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Enchant;
import com.hz.core.Item;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import java.util.Vector;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.SocialHandlers;
import stub.gameserver.State;
import stub.gameserver.TradeHandlers;

/**
 * Another character's enchant stall: it opens nearby (push 12014, type 1); in the nearby list its
 * menu's "see the stall" (11007) lists its enchant books (11525, UI 42 as an enchant stall); "Chọn
 * trang bị" lists the equipment (the items part's 11521), the robe picked twice and confirmed has
 * the book put on it (11524): the robe enchanted, the price paid, the seller's book and enchant
 * points spent.
 */
public class OtherEnchantStallTest {

	/** In the enchant stall's equipment list (UI 15), the row of this equipment. */
	static int row(int id) {
		Vector rows = (Vector) Harness.waitTopUI(15, 10000).getGWindowByEventType(2).getObj();
		for (int i = 0; i < rows.size(); i++) {
			Object o = rows.elementAt(i);
			// The stall's own book also appears as a row. It is skipped, so only the equipment
			// with this id matches.
			if (o instanceof Enchant && ((Enchant) o).item.id == id && ((Enchant) o).item != ((Enchant) o).enchantshopitem) {
				return i;
			}
		}
		throw new AssertionError("no row of " + id);
	}

	/** Drags a list (as a finger does) until this row of it is in view. */
	static void inView(GWindow list, GWidget row) {
		// Each drag starts at the list's centre and moves 40 px away from the row, at most 10
		// times, until the row lies wholly inside the list.
		int x = list.getXX() + list.getW() / 2;
		int y = list.getYY() + list.getH() / 2;
		for (int i = 0; i < 10 && (row.getYY() < list.getYY() || row.getYY() + row.getH() > list.getYY() + list.getH()); i++) {
			Harness.drag(x, y, x, row.getYY() > y ? y - 40 : y + 40);
			Harness.sleep(500);
		}
	}

	@Test
	public void enchantAtNearbyStall() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character seller = SocialHandlers.cast(server, "Thợ Phụ Ma", 0, 20);
			// 5 points. One enchant spends 1, leaving the 4 checked at the end.
			TradeHandlers.setEnchantPoints(seller, 5);
			// the buyer has no enchant book of its own
			State.Character me = Harness.enterWorld(server, "enchantvisitor1", 1, c -> ItemHandlers.take(c,
					OtherStallTest.slotOf(c, ItemHandlers.ENCHANT_SCROLL), ItemHandlers.ENCHANT_SCROLL, 1));
			int silver = GameWorld.myPlayer.money3;
			int sellerSilver = ItemHandlers.money(seller)[ItemHandlers.SILVER];
			int robe = OtherStallTest.slotOf(me, ItemHandlers.CLOTH_ROBE);

			// Price 25 a use, which is the amount taken from the buyer's silver below. null means
			// the stall opened.
			assertEquals(null, TradeHandlers.openEnchantStall(server, seller, "Sạp Phụ Ma",
					OtherStallTest.slotOf(seller, ItemHandlers.ENCHANT_SCROLL), 1, 0, 25));
			Harness.waitUntil("the stall seen", () -> GameWorld.getModel(seller.id) != null
					&& GameWorld.getModel(seller.id).isShopMode() && GameWorld.getModel(seller.id).getShoptype() == 1, 10000);

			Harness.menu(11210);
			GWindow rows = Harness.waitTopUI(73, 10000).getGWindowByEventType(7302);
			// row throws until the seller is listed, so the throw counts as "not yet".
			Harness.waitUntil("the seller around", () -> {
				try {
					return OtherStallTest.row(rows, "Thợ Phụ Ma") >= 0;
				} catch (AssertionError e) {
					return false;
				}
			}, 10000);
			Harness.tap(rows.getJavaChild(OtherStallTest.row(rows, "Thợ Phụ Ma")));
			OtherStallTest.pick(11007);
			UIHandler shop = Harness.waitTopUI(42, 10000);
			// Subtype 3 is UI 42 shown as an enchant stall.
			assertEquals(3, shop.getSubType());
			GWindow goods = shop.getGWindowByEventType(4212);
			Harness.waitUntil("the stall's books", () -> goods.getJavaChild(0).getObj() != null, 10000);
			Item book = (Item) goods.getJavaChild(0).getObj();
			assertEquals("Sách Phụ Ma", book.name);
			Harness.tapUntil("its action", () -> Harness.tap(goods.getJavaChild(0)),
					() -> "Chọn trang bị".equals(((GLabel) shop.getGWidgetByEventType(4211)).getText()));

			// the robe picked (a first tap shows it, a second takes it) and confirmed
			Harness.tapUntil("the equipment", () -> Harness.tap(shop.getGWidgetByEventType(4211)),
					() -> Harness.topType() == 15);
			int index = row(ItemHandlers.CLOTH_ROBE);
			GWindow list = Harness.waitTopUI(15, 10000).getGWindowByEventType(2);
			// The first tap on the robe shows it and a second takes it. The loop stops once the
			// confirm window (UI 14) is up, at most 5 taps.
			for (int i = 0; i < 5 && Harness.topType() != 14; i++) {
				inView(list, list.getJavaChild(index));
				Harness.tap(list.getJavaChild(index));
				Harness.sleep(700);
			}
			Harness.waitTopUI(14, 10000);
			Harness.tapUntil("enchanted", () -> Harness.fire(2), () -> Harness.topType() == UIHandler.TYPE_TIPS_INFO);
			String text = ((GTextArea) Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000).getGWidgetByEventType(3)).getText();
			assertTrue(text, text.startsWith("Phụ ma trang bị thành công"));
			Harness.fire(998);

			Item enchanted = GameWorld.myPlayer.bag.getItem(robe);
			assertEquals(ItemHandlers.CLOTH_ROBE, enchanted.id);
			assertEquals(1, enchanted.enchantPower1);
			assertEquals(5, enchanted.enchantPowerValue1);
			assertEquals(silver - 25, GameWorld.myPlayer.money3);
			// The price is checked on the client and on both server purses.
			assertEquals(silver - 25, ItemHandlers.money(me)[ItemHandlers.SILVER]);
			assertEquals(sellerSilver + 25, ItemHandlers.money(seller)[ItemHandlers.SILVER]);
			assertEquals(0, ItemHandlers.count(seller, ItemHandlers.ENCHANT_SCROLL));
			assertEquals(4, TradeHandlers.enchantPoints(seller));
			assertEquals(0, ItemHandlers.count(me, ItemHandlers.ENCHANT_SCROLL));
		} finally {
			server.close();
		}
	}
}
