package com.hz.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.main.GameWorld;
import com.hz.rewards.Screens;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;
import stub.gameserver.VipHandlers;

/**
 * "Ghép nhanh" of the combine shop (11529), which the client offers from VIP level 8: a character a test has
 * set as paid buys VIP and levels it up to 8, then asks for two potions at once (the wolf hides cover one: refused)
 * and for one.
 */
public class QuickCombineTest {

	@Test
	public void combinesSeveralAtOnce() throws Exception {
		GameServer server = Harness.startServer();
		try {
			// VIP for 30 KNB, then levels 2-8 for 40, 60, ... 160
			State.Character c = Harness.enterWorld(server, "quick1", 1, h -> VipHandlers.setPaid(h, 730));

			Harness.menu(11302);
			Screens.choose("VIP 7 ngày (30 KNB)");
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 20000);
			Harness.fire(2);
			assertTrue(Screens.alert().contains("Kích hoạt thành công"));
			Harness.menu(11208);
			// Each pass buys one VIP level for 20 × level KNB, from 40 at level 2 to 160 at level
			// 8.
			for (int level = 2; level <= 8; level++) {
				// The lambda below needs an effectively final copy of the loop variable.
				int next = level;
				Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
				BagTest.popUpAction(Harness.widget(17), "Tăng cấp VIP");
				Screens.choose("Lên VIP" + level + " (" + 20 * level + " KNB)");
				Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 20000);
				Harness.fire(2);
				// The VIP level reaches the client asynchronously, so it is waited for rather than
				// asserted.
				Harness.waitUntil("VIP" + level, () -> GameWorld.myPlayer.getVipLevel2() == next, 20000);
				Harness.waitTopUI(15, 10000); // the offers stay open: the back key, then the spirit's pop-up closed
				Harness.key(-7);
				Harness.waitTopUI(4, 10000);
				Harness.fire(998);
			}
			BagTest.closeNotes();
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			Harness.fire(998);

			// two potions want four wolf hides (the bag has three): refused
			int[] purse = ItemHandlers.money(c);
			int silver = purse[ItemHandlers.SILVER];
			int potions = ItemHandlers.count(c, ItemHandlers.HP_POTION);
			Harness.talkToFirstEntry(34);
			Harness.waitTopUI(201, 10000);
			quick(2);
			String note = ShopTest.note();
			assertTrue(note, note.contains("Thiếu Da Sói"));
			Harness.fire(998);
			// The refusal consumes nothing: all three hides are still in the bag.
			assertEquals(3, ItemHandlers.count(c, ItemHandlers.WOLF_HIDE));

			// one
			Harness.waitTopUI(201, 10000);
			quick(1);
			note = ShopTest.note();
			assertTrue(note, note.contains("Bình Máu Nhỏ"));
			Harness.fire(998);
			assertEquals(potions + 1, ItemHandlers.count(c, ItemHandlers.HP_POTION));
			// One potion uses two hides (3 - 2 = 1) and costs 5 Bạc.
			assertEquals(1, ItemHandlers.count(c, ItemHandlers.WOLF_HIDE));
			assertEquals(silver - 5, purse[ItemHandlers.SILVER]);
			// The client's bag must agree with the server's counts.
			assertEquals(potions + 1, GameWorld.myPlayer.bag.getItemNumByID(ItemHandlers.HP_POTION));
			assertEquals(1, GameWorld.myPlayer.bag.getItemNumByID(ItemHandlers.WOLF_HIDE));
		} finally {
			server.close();
		}
	}

	/** "Ghép nhanh" on the potion's row of the combine shop, for n of them, confirmed. */
	private static void quick(int n) {
		Harness.tapChild(20102, ForgeTest.row(ItemHandlers.HP_POTION));
		Harness.open(11183, 15, 10000);
		CraftTest.choose("Ghép nhanh");
		Harness.type(0, String.valueOf(n));
		Harness.command("Đồng ý");
		Harness.waitTopUI(14, 10000);
		Harness.fire(2);
	}
}
