package com.hz.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Item;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.rewards.Screens;
import com.hz.ui.UIHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;
import stub.gameserver.VipHandlers;

/**
 * VIP, on a character a test has set as paid 90 gold (billing itself never pays): menu 11302
 * lists the VIP offers (11053); the one it lacks the gold for is refused by the client, which
 * offers the top-up list instead (Model.checkEnoughMoney, 17001, UI 102), and nothing is bought.
 * The one it can pay is bought (11054): the VIP spirit in slot 17, VIP 1; the spirit's "chi tiết"
 * opens UI 118 (11055), its "Tăng cấp VIP" the level-up (11160, 11161: VIP2). The gold spent then
 * earns the spending reward (menu 11367, 11150, 11151).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class VipTest {

	private static GameServer server;
	private static State.Character c;

	/**
	 * The tests share one server and one character and run in name order. a_ leaves the 90 gold
	 * untouched, b_ spends 30 + 40 of it, and c_ claims the reward for that spending.
	 */
	@BeforeClass
	public static void enter() throws Exception {
		server = Harness.startServer();
		// Paid 90 gold, which is short of the 100 for the 30-day offer but enough for the 30 of
		// the 7-day one.
		c = Harness.enterWorld(server, "vip1", 1, h -> VipHandlers.setPaid(h, 90));
	}

	@AfterClass
	public static void close() throws Exception {
		server.close();
	}

	@Test
	public void a_offersTopUpForWantOfGold() {
		assertEquals(90, GameWorld.myPlayer.money1);
		Harness.menu(11302);
		Screens.choose("VIP 30 ngày (100 KNB)");
		UIHandler sure = Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 20000);
		assertTrue(((GTextArea) sure.getGWidgetByEventType(1)).getText().contains("100"));
		Harness.fire(2);
		// The top must be a confirm other than the one just answered: the notice that the gold is
		// short.
		Harness.waitUntil("the want of gold", () -> Harness.topType() == UIHandler.TYPE_CONFIRM_WIN
				&& UIHandler.getTopUI() != sure, 20000);
		String text = ((GTextArea) Harness.widget(1)).getText();
		assertTrue(text, text.contains("không đủ") && text.contains("nạp thẻ"));
		Harness.open(2, 102, 20000);
		Screens.rows(10201, 1);
		// Nothing was bought: the client still has no VIP level and the server's purse still holds
		// 90.
		assertEquals(0, GameWorld.myPlayer.getVipLevel());
		assertEquals(90, ItemHandlers.money(c)[ItemHandlers.KNB]);
		Harness.fire(998);
		Harness.waitUntil("the world", () -> UIHandler.getTopUI() == null, 10000);
	}

	@Test
	public void b_buysVipAndLevelsUp() {
		Harness.menu(11302);
		Screens.choose("VIP 7 ngày (30 KNB)");
		Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 20000);
		Harness.fire(2);
		assertTrue(Screens.alert().contains("Kích hoạt thành công"));
		assertEquals(1, GameWorld.myPlayer.getVipLevel());
		// 90 - 30 = 60 gold left.
		assertEquals(60, GameWorld.myPlayer.money1);
		assertEquals(1, c.vipLevel);
		assertEquals(VipHandlers.VIP_ITEM, ItemHandlers.at(c, 17));
		assertTrue(GameWorld.isVip(GameWorld.myPlayer));

		// the spirit in slot 17 of the equipment: its details (UI 118)
		Harness.menu(11208);
		Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
		assertEquals("Tinh Linh VIP", ((Item) Harness.widget(17).getObj()).name);
		popUpAction(Harness.widget(17), "chi tiết");
		Harness.waitTopUI(118, 20000);
		assertEquals("VIP1", ((GLabel) Harness.widget(11812)).getText());
		assertEquals("90/1000", ((GLabel) Harness.widget(11813)).getText());
		GContainer gift = (GContainer) ((GWindow) Harness.widget(11801)).getJavaChild(0);
		assertEquals("Tinh Linh VIP", ((GLabel) gift.getJavaChildByEvent(11804)).getText());
		Harness.fire(11808);
		Harness.waitUntil("the VIP2 text", () -> ((GTextArea) Harness.widget(11815)).getText().startsWith("Đặc quyền VIP2"), 10000);
		Harness.fire(998);

		// its level-up: VIP2 for 40 gold
		Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
		popUpAction(Harness.widget(17), "Tăng cấp VIP");
		Screens.choose("Lên VIP2 (40 KNB)");
		Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 20000);
		Harness.fire(2);
		// The level-up reply arrives later, so the test waits for it instead of asserting at once.
		Harness.waitUntil("VIP2", () -> GameWorld.myPlayer.getVipLevel2() == 2, 20000);
		// 60 - 40 = 20, on the client and on the server alike.
		assertEquals(20, GameWorld.myPlayer.money1);
		assertEquals(20, ItemHandlers.money(c)[ItemHandlers.KNB]);
	}

	@Test
	public void c_claimsTheSpendingReward() {
		// back to the world: the item pop-up and the equipment close with the right soft key
		for (int i = 0; i < 5 && UIHandler.getTopUI() != null; i++) {
			Harness.key(-7);
			Harness.sleep(500);
		}
		Harness.waitUntil("the world", () -> UIHandler.getTopUI() == null, 10000);
		// Read before the claim, so the reward shows as a rise of exactly 500.
		int silver = ItemHandlers.money(c)[ItemHandlers.SILVER];
		Harness.menu(11367);
		Harness.waitTopUI(184, 20000);
		GWindow list = Screens.rows(18404, 2);
		// The claim button (event 18410) of the first reward row.
		GWidget claim = ((GContainer) list.getJavaChild(0)).getJavaChildByEvent(18410);
		Harness.tap(claim);
		assertTrue(Screens.alert().contains("Bạc500"));
		assertEquals(silver + 500, ItemHandlers.money(c)[ItemHandlers.SILVER]);
		assertEquals(silver + 500, GameWorld.myPlayer.money3);
	}

	/** Taps an item, waits for its pop-up (UI 4) and taps the pop-up's action of that label. */
	private static void popUpAction(GWidget icon, String label) {
		// The pop-up is UI 4. Hidden labels are skipped so that an action not on offer is never
		// tapped, and a label that is absent fails the test with its name.
		Harness.tap(icon);
		Harness.waitTopUI(4, 10000);
		GWindow menu = (GWindow) Harness.widget(4);
		for (int i = 0; i < menu.getChildNum(); i++) {
			GLabel l = (GLabel) menu.getJavaChild(i);
			if (l.isShow() && label.equals(l.getText())) {
				Harness.tap(l);
				return;
			}
		}
		throw new AssertionError("no action '" + label + "' in the pop-up");
	}
}
