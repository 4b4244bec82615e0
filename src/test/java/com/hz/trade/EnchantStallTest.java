package com.hz.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Enchant;
import com.hz.core.Item;
import com.hz.gui.GLabel;
import com.hz.items.BagTest;
import com.hz.main.GameForm;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import javax.microedition.lcdui.ChoiceGroup;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;
import stub.gameserver.TradeHandlers;

/**
 * The enchant stall (level 20, the enchant feature open): on the bag's "B.Bán" tab the stall's
 * kind is changed to "Sạp Phụ Ma" (panel 11356); putting the enchant book up without the enchant
 * points its use costs is refused by the client; with points from absorbing the sword it goes up
 * and the stall opens (11522); another character has the book put on its robe (11524: the owner
 * hears of it, push 12013, book gone, points spent); its record (11526, menu 11236); ended (11523,
 * menu 11235).
 */
public class EnchantStallTest {

	/** Harness.enterWorld for a character of level 20 (its login lottery closed). */
	static State.Character enterWorldAtLevel20(GameServer server, String user) {
		// The callback runs on the character before it enters, so the client sees level 20 from
		// its first answer.
		return Harness.enterWorld(server, user, 1, c -> c.level = 20);
	}

	/** Taps a bag item and, in its pop-up (UI 4), the entry with this text. */
	static void popUp(int id, String entry) {
		Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
		BagTest.popUpAction(BagTest.iconOf(id), entry);
	}

	/** Opens the tab of the bag with this text and waits for its action label (43). */
	static void tab(String text, String action) {
		Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
		Harness.tapUntil("the " + text + " page", () -> StallTest.tapText(240, text),
				() -> action.equals(((GLabel) Harness.widget(43)).getText()));
	}

	/** Taps a widget of the bag until a form opens. */
	static void tapUntilForm(int event) {
		Harness.tapUntil("a form", () -> Harness.fire(event), () -> GameForm.currentForm != null);
	}

	/** Puts the enchant book up at 30 Bạc (its pop-up's "Đưa lên" and the price form). */
	static void putUpBook() {
		popUp(ItemHandlers.ENCHANT_SCROLL, "Đưa lên");
		Harness.waitForm(10000);
		Harness.type(0, "30");
		((ChoiceGroup) Harness.waitForm(1000).get(1)).setSelectedIndex(1, true);
		Harness.command("Đồng ý");
	}

	@Test
	public void openSellRecordEnd() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character buyer = server.state.newCharacter(server.state.register("enchantbuyer", "secret1"), "Khách");
			int robe = OtherStallTest.slotOf(buyer, ItemHandlers.CLOTH_ROBE);
			// The buyer starts with 100 in purse index 2. One use of the book at 30 leaves it 70,
			// as checked after the use.
			TradeHandlers.purse(buyer)[2] = 100;
			State.Character c = enterWorldAtLevel20(server, "enchantstaller1");
			// The client's silver before the stall. The owner should hold exactly this plus 30
			// once the book has been used.
			int silver = GameWorld.myPlayer.money3;

			// the bag's stall page, changed to an enchant stall
			Harness.menu(11208);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			// "Sắp xếp": the items part's first answer tells the enchant feature is open
			Harness.tapUntil("the enchant feature open", () -> Harness.fire(38), () -> Enchant.isOpen);
			// Closing the bag lets it open afresh, now with the enchant tab the open feature adds.
			Harness.fire(998); // opened again, with the enchant tab
			Harness.waitUntil("back in the world", () -> Harness.topType() == -1, 10000);
			Harness.menu(11208);
			tab("B.Bán", "Mở");
			GLabel kind = (GLabel) Harness.widget(11357);
			assertEquals("Sạp Thường", kind.getText());
			// UI 16 is the list of stall kinds. Its second entry (child 1) turns the kind label
			// into "Sạp Phụ Ma".
			Harness.tapUntil("the stall kinds", () -> Harness.tap(Harness.widget(11356)), () -> Harness.topType() == 16);
			Harness.tapUntil("the enchant stall chosen", () -> Harness.tapChild(2, 1), () -> "Sạp Phụ Ma".equals(kind.getText()));

			// no enchant points yet: the client refuses to put the book up
			putUpBook();
			assertEquals("Treo bán thất bại! Điểm Phụ Ma không đủ.", StallTest.alertText());
			Harness.open(998, UIHandler.TYPE_EQUIP_POP, 10000);
			Harness.fire(998);
			// The refusal comes from the client, so nothing was put up and the stall's list is
			// still null.
			assertEquals(null, GameWorld.shopList);

			// points from absorbing the sword
			tab("Phụ Ma", "Hấp thụ trang bị");
			popUp(ItemHandlers.WOOD_SWORD, "Đặt hấp thụ");
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			Harness.tapUntil("the absorb's sum", () -> Harness.fire(43), () -> Harness.topType() == 15);
			Harness.tapUntil("absorbed", () -> Harness.tapChild(2, 0), () -> Harness.topType() == UIHandler.TYPE_TIPS_INFO);
			assertTrue(StallTest.alertText().startsWith("Hấp thụ thành công"));
			Harness.fire(998);
			// Absorbing the sword gives 20 points. Each use of the book spends 1, hence the 19 on
			// the client and server below.
			assertEquals(20, GameWorld.myPlayer.getEnchantValue());

			// the book put up at 30 Bạc a use
			tab("B.Bán", "Mở");
			assertEquals("Sạp Phụ Ma", kind.getText());
			putUpBook();
			Harness.waitUntil("the book put up", () -> GameWorld.shopList != null && GameWorld.shopList.size() == 1, 10000);

			// The book's bag slot is taken while it is listed, so the wait below can watch that
			// slot empty when the push arrives.
			int book = ((Item) GameWorld.shopList.elementAt(0)).slotPos;

			// opened
			tapUntilForm(43);
			Harness.type(0, "Sạp Phụ Ma");
			Harness.command("Đồng ý");
			assertTrue(StallTest.alertText().startsWith("Bày sạp phụ ma thành công"));
			Harness.fire(998);
			assertTrue(GameWorld.myPlayer.isShopMode());
			assertEquals(1, GameWorld.myPlayer.getShoptype());
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			Harness.fire(998);
			Harness.waitUntil("back in the world", () -> Harness.topType() == -1, 10000);

			// another character has the book put on its robe
			assertEquals(null, TradeHandlers.enchantFromStall(server, buyer, c.id, book, ItemHandlers.ENCHANT_SCROLL, robe,
					ItemHandlers.CLOTH_ROBE));
			// enchantFromStall returned null for success. The owner learns of the use only through
			// push 12013, which removes the book from its bag.
			Harness.waitUntil("the use heard", () -> GameWorld.myPlayer.bag.getItem(book) == null, 10000);
			assertEquals(19, GameWorld.myPlayer.getEnchantValue());
			assertEquals(silver + 30, GameWorld.myPlayer.money3);
			assertEquals(70, TradeHandlers.purse(buyer)[2]);
			assertEquals(19, TradeHandlers.enchantPoints(c));

			Harness.menu(11236);
			String record = StallTest.alertText();
			// The record starts with the buyer's name in brackets and ends with the points spent.
			assertTrue(record, record.startsWith("[Khách]") && record.indexOf("Sách Phụ Ma x 1") > 0
					&& record.endsWith("Phụ Ma tốn: 1"));
			Harness.fire(998);

			Harness.menu(11235);
			String end = StallTest.alertText();
			assertTrue(end, end.indexOf("Sách Phụ Ma x 1") > 0 && end.endsWith("Phụ Ma tốn: 1"));
			Harness.fire(998);
			assertFalse(GameWorld.myPlayer.isShopMode());
			// After the stall ends, server purse index 2 holds the client's silver plus the 30
			// taken.
			assertEquals(silver + 30, TradeHandlers.purse(c)[2]);
		} finally {
			server.close();
		}
	}
}
