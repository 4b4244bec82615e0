package com.hz.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * The furnace NPC: three refines paid in Bạc make an iron sword; the product list shows the levels; opening a
 * craftsman wants KNB the character lacks, and the client says so.
 */
public class FurnaceTest {

	/**
	 * UI type of the furnace window, waited for after each step that closes a pop-up over it.
	 */
	static final int FURNACE = 128;

	@Test
	public void refinesAProductAndRefusesACraftsmanWithoutKnb() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "smith1");
			int[] purse = ItemHandlers.money(c);
			int silver = purse[ItemHandlers.SILVER];
			Harness.talkToFirstEntry(33);
			Harness.waitTopUI(FURNACE, 10000);
			assertEquals("0/3", ((GLabel) Harness.widget(12802)).getText());
			assertEquals("100Bạc", ((GLabel) ((GWindow) Harness.widget(12811)).getJavaChild(0)).getText());
			assertTrue("the picked price framed", ((GWindow) Harness.widget(12811)).getJavaChild(0).getFocusColorTable()[0] != -1);

			// Three refines make one sword: the first two notes report a single refine, the third
			// reports success. Closing each note (998) must bring the furnace back on top before
			// the next refine is fired.
			for (int i = 1; i <= 3; i++) {
				Harness.fire(12807);
				if (i == 1) {
					// the first refine asks once whether to go on with the picked money
					Harness.waitTopUI(14, 10000);
					Harness.fire(2);
				}
				String note = ShopTest.note();
				assertTrue(note, note.startsWith(i < 3 ? "Đã luyện một lần." : "Luyện thành công!"));
				Harness.open(998, FURNACE, 10000);
			}
			assertEquals(1, ItemHandlers.count(c, ItemHandlers.IRON_SWORD));
			assertEquals(1, GameWorld.myPlayer.bag.getItemNumByID(ItemHandlers.IRON_SWORD));
			// Each refine costs the 100 Bạc price picked above, so three cost 300.
			assertEquals(silver - 300, purse[ItemHandlers.SILVER]);
			// The refine counter goes back to 0/3 once the product is made.
			assertEquals("0/3", ((GLabel) Harness.widget(12802)).getText());
			assertEquals("3/10", ((GLabel) Harness.widget(12801)).getText());

			Harness.open(12808, 129, 10000);
			assertEquals(2, ((GWindow) Harness.widget(12901)).getChildNum());
			Harness.fire(998);

			// a craftsman opens for KNB: the client finds too little and offers to top up, which is declined
			Harness.waitTopUI(FURNACE, 10000);
			Harness.tapChild(12812, 0);
			Harness.waitTopUI(15, 10000);
			Harness.tapChild(2, 1);
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			Harness.waitUntil("the money check", () -> Harness.topType() == 14
					&& ((com.hz.gui.GTextArea) Harness.widget(1)).getText().contains("không đủ"), 10000);
			Harness.open(3, FURNACE, 10000);
			// Declining the top-up buys and charges nothing, so KNB stays at zero.
			assertEquals(0, purse[ItemHandlers.KNB]);
		} finally {
			server.close();
		}
	}
}
