package com.hz.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Item;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * The trade market (trade NPC, UI 207 with pages from UI 67/69/70/71): others' goods found (13516)
 * and bought (13517) with money an achievement gave, the money check stopping a buy; one's goods put
 * up (13518), listed (13520) and taken down (13519); provided to a purchase order (13525/13526); a
 * purchase order of one's own (13528/13521/13524) cancelled (13522).
 */
public class MarketTest {

	static UIHandler market() {
		return UIHandler.getUIByType(207);
	}

	static GWidget w(int event) {
		return market().getGWidgetByEventType(event);
	}

	static String rowText(int window, int index, int event) {
		GWindow rows = (GWindow) w(window);
		return ((GLabel) ((GContainer) rows.getJavaChild(index)).getJavaChildByEvent(event)).getText();
	}

	/** The name of the item a row of a list window shows ("" for an empty row). */
	static String rowItem(int window, int index) {
		// Empty rows carry no object, so their name reads as "".
		Item item = (Item) ((GWindow) w(window)).getJavaChild(index).getObj();
		return item == null ? "" : item.name;
	}

	static void tab(String text) {
		GWindow tabs = (GWindow) w(240);
		for (int i = 0; i < tabs.getChildNum(); i++) {
			if (text.equals(((GLabel) tabs.getJavaChild(i)).getText())) {
				Harness.tap(tabs.getJavaChild(i));
				return;
			}
		}
		// A missing tab fails at once instead of waiting for a timeout.
		throw new AssertionError("no tab " + text);
	}

	/** Taps "Mua" for the picked row, first closing the row's description when it shows (UI 7). */
	static void buy() {
		// At most 3 taps. A tap made while a description shows only closes it, so the loop repeats
		// until the confirm window opens.
		for (int i = 0; i < 3 && Harness.topType() != UIHandler.TYPE_CONFIRM_WIN; i++) {
			closeDescription();
			Harness.tap(w(20708));
			Harness.sleep(500);
		}
		Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
	}

	/** Closes the description of a picked row or item (UI 7, or the item pop-up UI 4) when it shows. */
	static void closeDescription() {
		if (Harness.topType() == UIHandler.TYPE_TIPS_INFO || Harness.topType() == UIHandler.TYPE_EQUIP_POP) {
			Harness.open(998, 207, 10000);
		}
	}

	/** Taps a button until a form opens (the first tap may only close a description). */
	static void tapUntilForm(int event) {
		for (int i = 0; i < 3 && com.hz.main.GameForm.currentForm == null; i++) {
			closeDescription();
			Harness.tap(w(event));
			Harness.sleep(500);
		}
		Harness.waitForm(10000);
	}

	/** Taps a button until the condition holds (the first tap may only close a description). */
	static void tapUntil(int event, java.util.function.BooleanSupplier done) {
		// This gives up silently after 3 tries. Callers wait or assert on the result afterwards.
		for (int i = 0; i < 3 && !done.getAsBoolean(); i++) {
			closeDescription();
			Harness.tap(w(event));
			Harness.sleep(700);
		}
	}

	static String alertText() {
		return ((GTextArea) Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 20000).getGWidgetByEventType(3)).getText();
	}

	static Item bag(int slot) {
		return GameWorld.myPlayer.bag.getItem(slot);
	}

	/** The first achievement's reward: 100 Lá and 200 Bạc. */
	static void takeFirstReward() {
		Harness.menu(11220);
		Harness.waitTopUI(UIHandler.TYPE_ACHIEVE_MANAGE, 20000);
		Harness.tap(((GWindow) Harness.widget(9103)).getJavaChild(0));
		Harness.waitTopUI(UIHandler.TYPE_ACHIEVE_LIST, 10000);
		Harness.waitUntil("the new one", () -> ((GWindow) Harness.widget(9201)).getJavaChild(0).getObj() != null, 10000);
		GWidget reward = ((GContainer) ((GWindow) Harness.widget(9201)).getJavaChild(0)).getJavaChildByEvent(9206);
		// The reward button may need more than one tap before the alert (UI 7) shows.
		for (int i = 0; i < 3 && Harness.topType() != UIHandler.TYPE_TIPS_INFO; i++) {
			Harness.tap(reward);
			Harness.sleep(700);
		}
		// This waits for the reward's alert. Its text is not checked; the money is checked by the
		// caller.
		alertText();
		// The windows are closed from the top down: alert, list, manager, back to the world.
		Harness.open(998, UIHandler.TYPE_ACHIEVE_LIST, 10000);
		Harness.open(998, UIHandler.TYPE_ACHIEVE_MANAGE, 10000);
		Harness.fire(998);
		Harness.waitUntil("back in the world", () -> Harness.topType() == -1, 10000);
	}

	/** Talks to the trade NPC and opens the market (UI 207). */
	static void openMarket() {
		Harness.talkTo(40);
		Harness.waitTopUI(UIHandler.TYPE_MISSION, 10000);
		Harness.tapChild(6, 0);
		Harness.waitTopUI(207, 10000);
	}

	/** The bag's first free cell on entering, where the wolf hides bought go. */
	static int hides;

	/**
	 * As Harness.enterWorld, for a character that holds nothing: an empty bag and purse (the items
	 * part's, which a new character gets a few things in), as the market's steps count from none.
	 */
	static State.Character enterWorldEmptyHanded(GameServer server, String user) {
		State.Character c = Harness.enterWorld(server, user, 1, h -> {
			// The bag spans 60 cells from BAG_START.
			for (int slot = ItemHandlers.BAG_START; slot < ItemHandlers.BAG_START + 60; slot++) { // the bag's cells
				int id = ItemHandlers.at(h, slot);
				if (id != 0) {
					ItemHandlers.take(h, slot, id, ItemHandlers.count(h, id)); // one stack of each at the start
				}
			}
			// Every currency is zeroed, so the 200 Bạc from the reward is the whole purse.
			java.util.Arrays.fill(ItemHandlers.money(h), 0);
		});
		// hides is the first free cell after entering, where the first stack bought will land.
		hides = ItemHandlers.BAG_START;
		while (bag(hides) != null) {
			hides++; // past what another part puts into a new character's bag on entering (the pet's guides)
		}
		return c;
	}

	@Test
	public void buySellProvideAndOrder() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = enterWorldEmptyHanded(server, "trader1");
			takeFirstReward();
			assertEquals(200, GameWorld.myPlayer.money3);

			openMarket();
			Harness.waitUntil("others' goods", () -> "Da Sói".equals(rowItem(20704, 0)), 10000);
			// One row of 3 wolf hides at 20 Bạc, so buying it takes 200 down to 180.
			assertEquals("20", rowText(20704, 0, 4226));
			assertEquals("1/2", ((GLabel) w(904)).getText());

			// the dearest on the second page costs KNB the character lacks
			Harness.tap(w(903));
			Harness.waitUntil("page 2", () -> "2/2".equals(((GLabel) w(904)).getText()), 10000);
			assertEquals("Lục Ngọc", rowItem(20704, 0));
			Harness.tap(((GWindow) w(20704)).getJavaChild(0));
			buy();
			// A refused buy for lack of KNB names "nạp thẻ". Event 3 closes that window back to
			// the market.
			assertTrue(((GTextArea) Harness.widget(1)).getText().indexOf("nạp thẻ") > 0);
			Harness.open(3, 207, 10000);

			// the cheapest: bought
			Harness.tap(w(902));
			Harness.waitUntil("page 1", () -> "1/2".equals(((GLabel) w(904)).getText()), 10000);
			Harness.tap(((GWindow) w(20704)).getJavaChild(0));
			buy();
			Harness.fire(2);
			Harness.waitUntil("the wolf hides in the bag", () -> bag(hides) != null, 10000);
			assertEquals("Da Sói", bag(hides).name);
			assertEquals(3, bag(hides).quantity);
			assertEquals(180, GameWorld.myPlayer.money3);
			// The bought row is gone from the first page.
			assertEquals("", rowItem(20704, 0));

			// up for sale from the bag, listed, taken down
			tab("T.bán");
			// The bag window's child index is the bag slot minus 30.
			Harness.waitUntil("the bag", () -> w(34) != null && ((GWindow) w(34)).getJavaChild(hides - 30).getObj() != null, 10000);
			Harness.tap(((GWindow) w(34)).getJavaChild(hides - 30));
			// the item pop-up (UI 4) describes it; closed, the item stays picked
			Harness.waitTopUI(UIHandler.TYPE_EQUIP_POP, 10000);
			Harness.open(998, 207, 10000);
			tapUntilForm(38);
			// Field 1 is the Bạc price, shown as 30 in the listing below. Field 2 is the count,
			// which is all 3 hides.
			Harness.type(0, "0");
			Harness.type(1, "30");
			Harness.type(2, "3");
			Harness.command("Đồng ý");
			assertEquals("Treo bán thành công!", alertText());
			Harness.open(998, 207, 10000);
			assertEquals(null, bag(hides));
			Harness.waitUntil("my goods", () -> "Da Sói".equals(rowItem(41, 0)), 10000);
			assertEquals(30, ((com.hz.core.ShopItem) ((GWindow) w(41)).getJavaChild(0).getObj()).money3);
			Harness.tap(((GWindow) w(41)).getJavaChild(0));
			tapUntil(43, () -> Harness.topType() == UIHandler.TYPE_TIPS_INFO);
			assertEquals("Hủy treo bán thành công!", alertText());
			Harness.open(998, 207, 10000);
			// Taking the goods down returns all 3 to the same cell.
			assertEquals(3, bag(hides).quantity);

			// provided to the merchant's order for wolf hides (4 Bạc each)
			tab("C.Ứng");
			Harness.waitUntil("the orders", () -> w(6812) != null && w(6812).getParent() != null, 10000);
			tapUntil(6815, () -> w(6817).getParent() != null);
			Harness.waitUntil("the order kinds", () -> w(6817).getParent() != null, 10000);
			Harness.tap(((GWindow) w(6818)).getJavaChild(1));
			Harness.waitUntil("orders for materials", () -> "Da Sói".equals(rowItem(4212, 0)), 10000);
			Harness.tap(((GWindow) w(4212)).getJavaChild(0));
			tapUntilForm(4208);
			Harness.type(0, "3");
			Harness.command("Đồng ý");
			assertTrue(alertText().startsWith("Thành công cung ứng vật phẩm 3 cái"));
			Harness.open(998, 207, 10000);
			assertEquals(null, bag(hides));
			// 3 hides at 4 Bạc each: 180 + 12 = 192.
			assertEquals(192, GameWorld.myPlayer.money3);

			// a purchase order of one's own, then cancelled
			tab("T.Mua");
			Harness.waitUntil("the kinds to order (of the kind picked before, materials)", () -> "Da Sói".equals(rowItem(4212, 0)), 10000);
			Harness.tap(((GWindow) w(4212)).getJavaChild(0));
			tapUntilForm(4208);
			// 2 hides at 5 Bạc each. The 10 is held at once: 192 − 10 = 182.
			Harness.type(1, "0");
			Harness.type(2, "5");
			Harness.type(3, "2");
			Harness.command("Đồng ý");
			assertEquals("Gửi đơn đặt hàng thành công!", alertText());
			Harness.open(998, 207, 10000);
			assertEquals(182, GameWorld.myPlayer.money3);
			tapUntil(4211, () -> w(6820).getParent() != null);
			Harness.waitUntil("my orders", () -> w(6820).getParent() != null && "Da Sói".equals(rowItem(6825, 0)), 10000);
			Harness.tap(((GWindow) w(6825)).getJavaChild(0));
			// "0/2" reads as none of the 2 ordered received yet.
			assertEquals("0/2", ((GLabel) w(6821)).getText());
			Harness.tap(((GWindow) w(6826)).getJavaChild(1));
			Harness.waitUntil("the order gone", () -> "".equals(rowItem(6825, 0)), 10000);
			// On cancelling, the 10 held returns. The server purse (index 2, silver) is read once
			// the character is present in the state.
			Harness.waitUntil("the money back", () -> server.state.characters().contains(c)
					&& stub.gameserver.TradeHandlers.purse(c)[2] == 192, 10000);
		} finally {
			server.close();
		}
	}
}
