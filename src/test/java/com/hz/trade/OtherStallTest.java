package com.hz.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Bot;
import com.hz.Harness;
import com.hz.actor.Model;
import com.hz.core.Item;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.main.ZoomHandler;
import com.hz.ui.UIHandler;
import com.hz.zoom.Zoom;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;
import stub.gameserver.TradeHandlers;

/**
 * Another player's stall: it opens nearby (push 12014 marks it, 10505 keeps it); in the nearby list (UI 73)
 * its menu's "see the stall" (11007) lists its goods (12010, UI 42); more than the money allows
 * is refused by the client's money check; two bought (12011). The stall's screen is drawn whole over the list:
 * its empty rows show its own background, not the list, the player menu or a closed alert beneath.
 */
public class OtherStallTest {

	/** The row of the nearby list (window 7302) showing this character. */
	static int row(GWindow rows, String name) {
		// Rows without a model are skipped. A missing name throws, and the nearby-list wait relies
		// on that.
		for (int i = 0; i < rows.getChildNum(); i++) {
			Model m = (Model) rows.getJavaChild(i).getObj();
			if (m != null && name.equals(m.getName())) {
				return i;
			}
		}
		throw new AssertionError("no row of " + name);
	}

	/** In the open player menu (UI 13), taps the entry that runs menuId. */
	public static void pick(int menuId) {
		UIHandler menu = Harness.waitTopUI(UIHandler.TYPE_TITLE_CHOICE_MENU, 10000);
		Vector items = (Vector) menu.getGWindowByEventType(2).getObj();
		// The menu's object holds the entries' menu ids in row order, so an id's index is its
		// child index.
		int index = items.indexOf(Integer.valueOf(menuId));
		assertTrue("the player menu has no entry " + menuId + ": " + items, index >= 0);
		Harness.tapChild(2, index);
	}

	/** The bag slot of the first stack of this item the character holds. */
	static int slotOf(State.Character c, int id) {
		// There is no upper bound. The character must hold this item or the loop never ends.
		for (int slot = ItemHandlers.BAG_START;; slot++) {
			if (ItemHandlers.at(c, slot) == id) {
				return slot;
			}
		}
	}

	/**
	 * Whether the screen as the game draws it (the buffer it paints each frame into) shows only the background of
	 * the stall's screen in its empty goods rows (all rows but the first).
	 */
	static boolean emptyRowsPlain(UIHandler shop, GWindow goods) {
		try {
			// The game's frame buffer sits in private fields, read by reflection from the static
			// zoomInstance.
			Field zoom = ZoomHandler.class.getDeclaredField("zoomInstance");
			zoom.setAccessible(true);
			Field buffer = Zoom.class.getDeclaredField("buffer");
			buffer.setAccessible(true);
			Image screen = (Image) buffer.get(zoom.get(null));
			// Child 0 holds the one item on offer. Children 1 to the last are the empty rows.
			GWidget first = goods.getJavaChild(1);
			GWidget last = goods.getJavaChild(goods.getChildNum() - 1);
			int w = first.getW();
			// The block runs from the top of row 1 to the bottom of the last row, as wide as row
			// 1.
			int h = last.getYY() + last.getH() - first.getYY();
			int[] rgb = new int[w * h];
			screen.getRGB(rgb, 0, w, first.getXX(), first.getYY(), w, h);
			// getRGB returns ARGB, so alpha is masked off on both sides before the compare with
			// colour table entry 0.
			int background = shop.getFrameContainer().getColorTable()[0] & 0xFFFFFF;
			for (int i = 0; i < rgb.length; i++) {
				if ((rgb[i] & 0xFFFFFF) != background) {
					return false;
				}
			}
			return true;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void seeAndBuyNearbyStall() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character seller = server.state.newCharacter(server.state.register("stallseller", "secret1"), "Bán Rong");
			State.Character me = Harness.enterWorld(server, "stallvisitor1");
			Bot bot = new Bot("stallseller", "secret1", seller.id);
			int silver = GameWorld.myPlayer.money3;
			int hides = ItemHandlers.count(seller, ItemHandlers.WOLF_HIDE);
			int myHides = ItemHandlers.count(me, ItemHandlers.WOLF_HIDE);
			// Half the silver, so two fit and three do not. With 100 silver: 2 × 50 = 100 is
			// allowed, 3 × 50 = 150 is refused.
			int price = silver / 2; // two are all the money buys
			int sellerSilver = ItemHandlers.money(seller)[ItemHandlers.SILVER];

			// the stall opens while the character is near
			assertEquals(null, TradeHandlers.openStall(server, seller, "Sạp Rong", slotOf(seller, ItemHandlers.WOLF_HIDE),
					3, 0, price));
			// The wait requires gx 12, so it passes only after the owner's move (10505) has
			// reached the client.
			bot.moveTo(12, 10);
			Harness.waitUntil("the stall seen where its owner walked (10505)", () -> GameWorld.getModel(seller.id) != null
					&& GameWorld.getModel(seller.id).getGx() == 12 && GameWorld.getModel(seller.id).isShopMode(), 20000);

			Harness.menu(11210);
			GWindow rows = Harness.waitTopUI(73, 10000).getGWindowByEventType(7302);
			Harness.waitUntil("the seller around", () -> {
				try {
					return row(rows, "Bán Rong") >= 0;
				} catch (AssertionError e) {
					return false;
				}
			}, 10000);
			Harness.tap(rows.getJavaChild(row(rows, "Bán Rong")));
			pick(11007);
			UIHandler shop = Harness.waitTopUI(42, 10000);
			GWindow goods = shop.getGWindowByEventType(4212);
			Harness.waitUntil("the stall's goods", () -> goods.getJavaChild(0).getObj() != null, 10000);
			Item offered = (Item) goods.getJavaChild(0).getObj();
			assertEquals("Da Sói", offered.name);
			assertEquals(3, offered.quantity);
			Harness.tap(goods.getJavaChild(0));

			// all three: more than the money buys; the client's money check stops it
			Harness.tap(shop.getGWidgetByEventType(4211));
			Harness.waitForm(10000);
			Harness.type(0, "3");
			Harness.command("Đồng ý");
			String text = ((GTextArea) Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000).getGWidgetByEventType(3)).getText();
			assertTrue(text, text.indexOf("Bạc không đủ") >= 0);
			Harness.open(998, 42, 10000);
			// Drawing happens per frame, so this waits for the next frame rather than checking at
			// once.
			Harness.waitUntil("the stall drawn whole, the alert and the list gone from beneath", () -> emptyRowsPlain(shop, goods),
					10000);
			// The refused buy never reached the server: the seller still has every hide.
			assertEquals(hides, ItemHandlers.count(seller, ItemHandlers.WOLF_HIDE));

			// two: bought
			Harness.tap(shop.getGWidgetByEventType(4211));
			Harness.waitForm(10000);
			Harness.type(0, "2");
			Harness.command("Đồng ý");
			Harness.waitUntil("the hides bought", () -> ItemHandlers.count(me, ItemHandlers.WOLF_HIDE) == myHides + 2, 10000);
			assertEquals(hides - 2, ItemHandlers.count(seller, ItemHandlers.WOLF_HIDE));
			assertEquals(silver - 2 * price, ItemHandlers.money(me)[ItemHandlers.SILVER]);
			assertEquals(sellerSilver + 2 * price, ItemHandlers.money(seller)[ItemHandlers.SILVER]);
			Harness.waitUntil("the purse shown", () -> GameWorld.myPlayer.money3 == silver - 2 * price, 10000);
			// offered is the same Item the stall lists, updated in place from 3 to 1.
			Harness.waitUntil("one left on the stall", () -> offered.quantity == 1, 10000);
			int mine = 0;
			// The bought hides may sit in more than one cell, so every cell of the bag is summed.
			for (int slot = ItemHandlers.BAG_START; slot < ItemHandlers.BAG_START + 60; slot++) {
				Item held = GameWorld.myPlayer.bag.getItem(slot);
				mine += held != null && held.id == ItemHandlers.WOLF_HIDE ? held.quantity : 0;
			}
			assertEquals(myHides + 2, mine);
			text = ((GTextArea) Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000).getGWidgetByEventType(3)).getText();
			assertTrue(text, text.indexOf("Mua được") >= 0);
			Harness.open(998, 42, 10000);
			Harness.waitUntil("the stall drawn whole after the buy", () -> emptyRowsPlain(shop, goods), 10000);
		} finally {
			server.close();
		}
	}
}
