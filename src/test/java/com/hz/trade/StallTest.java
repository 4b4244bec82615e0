/*
 * Runs one stall from start to end. The staller buys the market's cheapest wolf hides with the
 * first achievement's silver, then tries to open a stall with nothing put up and is refused. It
 * puts three hides up at ten Bạc each and opens the stall under a name. A second character, acting
 * only on the server, buys two, and the owner's bag and purse follow. The record and the end of
 * the stall both list that sale, and ending the stall leaves the server's purse holding the same
 * silver the client shows.
 */
package com.hz.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import javax.microedition.lcdui.ChoiceGroup;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.TradeHandlers;

/**
 * A stall: the world menu's "Bày bán" with nothing put up says so; items put up on the bag's
 * "B.Bán" tab, the stall opened (12007); another character buys (12011, the owner hears of it:
 * push 12013); its record (12012, menu 11236); ended (12008, menu 11235).
 */
public class StallTest {

	/**
	 * Waits up to twenty seconds for the alert (UI 7) and returns the text of its event-3 area.
	 */
	static String alertText() {
		return ((GTextArea) Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 20000).getGWidgetByEventType(3)).getText();
	}

	/** Taps the entry of a window with this text. */
	static void tapText(int window, String text) {
		// Only shown entries are matched, so a hidden label with the same text is never tapped.
		// With no match the test fails instead of tapping nothing.
		GWindow w = (GWindow) Harness.widget(window);
		for (int i = 0; i < w.getChildNum(); i++) {
			if (w.getJavaChild(i).isShow() && text.equals(((GLabel) w.getJavaChild(i)).getText())) {
				Harness.tap(w.getJavaChild(i));
				return;
			}
		}
		throw new AssertionError("no '" + text + "' in window " + window);
	}

	@Test
	public void putUpOpenSellRecordEnd() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character buyer = server.state.newCharacter(server.state.register("stallbuyer", "secret1"), "Khách");
			// The buyer gets 100 in the purse entry that the asserts compare with the silver
			// shown. Buying two at ten leaves it 80.
			TradeHandlers.purse(buyer)[2] = 100;
			State.Character c = MarketTest.enterWorldEmptyHanded(server, "staller1");
			MarketTest.takeFirstReward();
			MarketTest.openMarket();
			Harness.waitUntil("others' goods", () -> "Da Sói".equals(MarketTest.rowItem(20704, 0)), 10000);
			Harness.tap(((GWindow) MarketTest.w(20704)).getJavaChild(0));
			MarketTest.buy();
			Harness.fire(2);
			Harness.waitUntil("the wolf hides in the bag", () -> MarketTest.bag(MarketTest.hides) != null, 10000);
			Harness.fire(998);
			Harness.waitUntil("back in the world", () -> Harness.topType() == -1, 10000);

			// nothing put up yet
			Harness.menu(11234);
			assertEquals("Hãy chọn vật phẩm treo bán rồi mở bày bán!", alertText());
			Harness.fire(998);

			// put up on the bag's stall tab: three, ten Bạc each
			Harness.menu(11208);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			tapText(240, "B.Bán");
			Harness.waitUntil("the stall page", () -> "Mở".equals(((GLabel) Harness.widget(43)).getText()), 10000);
			// The bag window's child index is the slot less 30, the same offset MarketTest uses
			// for the hides' cell.
			Harness.tap(((GWindow) Harness.widget(34)).getJavaChild(MarketTest.hides - 30));
			Harness.waitTopUI(UIHandler.TYPE_EQUIP_POP, 10000);
			tapText(4, "Đưa lên");
			Harness.waitForm(10000);
			Harness.type(0, "10");
			((ChoiceGroup) Harness.waitForm(1000).get(1)).setSelectedIndex(1, true);
			Harness.type(2, "3");
			Harness.command("Đồng ý");
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			// The list holds exactly one entry, the single stack of hides put up.
			Harness.waitUntil("the item put up", () -> GameWorld.shopList != null && GameWorld.shopList.size() == 1, 10000);

			// opened
			Harness.fire(43);
			Harness.waitForm(10000);
			Harness.type(0, "Sạp Da Sói");
			Harness.command("Đồng ý");
			assertTrue(alertText().startsWith("Bày bán đã bắt đầu"));
			Harness.fire(998);
			assertTrue(GameWorld.myPlayer.isShopMode());
			// The first 998 closes the alert and this one closes the bag (UI 12 stack), so the
			// world is back on top.
			Harness.fire(998);
			Harness.waitUntil("back in the world", () -> Harness.topType() == -1, 10000);

			// another character buys two
			assertEquals(null, TradeHandlers.buyFromStall(server, buyer, c.id, MarketTest.hides, 2, 5001));
			// Three were put up and two sold, so one is left in the same cell once the owner hears
			// of the sale.
			Harness.waitUntil("the sale heard", () -> MarketTest.bag(MarketTest.hides).quantity == 1, 10000);
			// After the market buy the staller has 180, and two sold at ten make it 200.
			assertEquals(200, GameWorld.myPlayer.money3);
			assertEquals(80, TradeHandlers.purse(buyer)[2]);

			Harness.menu(11236);
			String record = alertText();
			assertTrue(record, record.startsWith("[Khách]") && record.indexOf("Da Sói x 2") > 0);
			Harness.fire(998);

			Harness.menu(11235);
			assertTrue(alertText().indexOf("Da Sói x 2") > 0);
			Harness.fire(998);
			assertFalse(GameWorld.myPlayer.isShopMode());
			// Ending the stall leaves the server's purse at the same 200 the client showed.
			assertEquals(200, TradeHandlers.purse(c)[2]);
		} finally {
			server.close();
		}
	}
}
