package com.hz.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.ListPlayer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.TradeHandlers;

/**
 * Character trading: the account's characters (shop 10031, UI 203, 11039), the one in the world
 * refused for sale, another put up (11040) and taken down (11041); others' characters for sale
 * (shop 10032, UI 204, 11042), the seller's bag looked at (11049), one bought with KNB (11048).
 */
public class CharacterTradeTest {

	/**
	 * Waits up to 20 seconds and reads the text widget (event 3) but leaves the alert open, so
	 * callers close it themselves.
	 */
	static String alertText() {
		return ((GTextArea) Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 20000).getGWidgetByEventType(3)).getText();
	}

	/**
	 * Taps the first entry of the NPC's mission menu (widget 6), which must open a screen of
	 * uiType.
	 */
	static void talk(int npc, int uiType) {
		Harness.talkTo(npc);
		Harness.waitTopUI(UIHandler.TYPE_MISSION, 10000);
		Harness.tapChild(6, 0);
		Harness.waitTopUI(uiType, 10000);
	}

	/** The price form, then the confirm. */
	static void price(String price) {
		Harness.waitForm(10000);
		Harness.type(0, price);
		Harness.command("Đồng ý");
		Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
		Harness.fire(2);
	}

	/**
	 * Matches the whole text exactly; every entry under widget 2 must be a GLabel for the cast to
	 * hold.
	 */
	static void choose(String text) {
		GWindow entries = (GWindow) Harness.widget(2);
		for (int i = 0; i < entries.getChildNum(); i++) {
			if (text.equals(((GLabel) entries.getJavaChild(i)).getText())) {
				Harness.tap(entries.getJavaChild(i));
				return;
			}
		}
		throw new AssertionError("no entry " + text);
	}

	@Test
	public void sellCancelViewAndBuy() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Account sellerAccount = server.state.register("charseller", "secret1");
			State.Character elder = server.state.newCharacter(sellerAccount, "Lão Thợ");
			State.Character girl = server.state.newCharacter(sellerAccount, "Tiểu Muội");
			girl.level = 5;
			girl.sex = 1;
			// Put up before the buyer logs in, so the others' list (UI 204) already holds her at
			// 50.
			TradeHandlers.putUp(sellerAccount, girl, 50);
			State.Character me = Harness.enterWorld(server, "charbuyer");
			State.Account mine = server.state.find("charbuyer");
			// A second character on the buyer's account makes the own list two rows long, row 0
			// being the one in the world.
			server.state.newCharacter(mine, "Phụ");

			// one's own characters: the one in the world can't be sold
			talk(41, 203);
			GWindow rows = (GWindow) Harness.widget(20301);
			Harness.waitUntil("two characters", () -> rows.getChildNum() == 2, 10000);
			assertTrue("the name drawn", Harness.drawn(((com.hz.gui.GContainer) rows.getJavaChild(1)).getJavaChildByEvent(30001)));
			Harness.tap(rows.getJavaChild(0));
			Harness.fire(11190);
			price("50");
			assertEquals("Không thể bán nhân vật đang dùng!", alertText());
			// Closes the alert and waits for the list screen to be on top again.
			Harness.open(998, 203, 10000);
			Harness.tap(rows.getJavaChild(1));
			Harness.fire(11190);
			price("60");
			Harness.waitTopUI(203, 10000);
			// The row's ListPlayer is kept, so the waits below watch the same object being updated
			// by the server's answers.
			ListPlayer second = (ListPlayer) ((GWindow) Harness.widget(20301)).getJavaChild(1).getObj();
			Harness.waitUntil("put up", () -> second.sellPrice == 60, 10000);
			Harness.tap(((GWindow) Harness.widget(20301)).getJavaChild(1));
			Harness.open(11191, UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.open(2, 203, 10000);
			// Bit 16 is read here as the on-sale mark; taking down clears it.
			Harness.waitUntil("taken down", () -> !second.isStatusBit(16), 10000);
			Harness.fire(998);
			Harness.waitUntil("back in the world", () -> Harness.topType() == -1, 10000);

			// KNB, as a top-up gives them; the lottery screen shows the purse
			TradeHandlers.purse(me)[0] = 100;
			Harness.menu(11306);
			Harness.waitTopUI(UIHandler.TYPE_LOTTERY_DRAW, 20000);
			Harness.fire(998);
			Harness.waitUntil("the KNB", () -> GameWorld.myPlayer.money1 == 100, 10000);

			// others' characters: the seller's bag, then bought
			talk(42, 204);
			GWindow list = (GWindow) Harness.widget(20408);
			Harness.waitUntil("the girl for sale", () -> list.getJavaChild(0).getObj() != null, 10000);
			assertEquals("50", ((GLabel) ((com.hz.gui.GContainer) list.getJavaChild(0)).getJavaChildByEvent(20411)).getText());
			Harness.tap(list.getJavaChild(0));
			Harness.waitTopUI(UIHandler.TYPE_TITLE_CHOICE_MENU, 10000);
			choose(GameText.getText(203));
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			Harness.open(998, 204, 10000);
			Harness.tap(list.getJavaChild(0));
			Harness.waitTopUI(UIHandler.TYPE_TITLE_CHOICE_MENU, 10000);
			choose(GameText.getText(201));
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			assertTrue(alertText().startsWith("Đã thành công mua nhân vật"));
			// 100 KNB less the 50 price leaves 50.
			assertEquals(50, GameWorld.myPlayer.money1);
			assertTrue(mine.characters.contains(girl));
			// The 50 paid reaches elder's purse, since girl now belongs to the buyer's account.
			assertEquals(50, TradeHandlers.purse(elder)[0]);
		} finally {
			server.close();
		}
	}
}
