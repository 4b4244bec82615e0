/*
 * Drives the client through using the rename card from the bag twice against a local game server.
 * The first try asks for a name the character already has, so the server refuses and the card
 * stays. The second asks for a fresh name, so the server's character record, the client's player
 * and the bag all change. The server is closed in the finally block even when an assertion fails.
 */
package com.hz.items;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/** The rename card (id 40016) used from the bag asks for a new name (11038); a taken name keeps the card. */
public class RenameCardTest {

	@Test
	public void renamesWithTheCard() throws Exception {
		GameServer server = Harness.startServer();
		try {
			// The one-element array lets the setup lambda pass out the slot the card was given
			// into, since a plain local could not be assigned inside the lambda.
			short[] at = new short[1];
			State.Character c = Harness.enterWorld(server, "renamecard1", 1,
					ch -> at[0] = (short) ItemHandlers.give(ch, ItemHandlers.RENAME_CARD, 1));
			short slot = at[0];
			Harness.menu(11208);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);

			// every test character is "Hero": the name is taken, the card stays
			BagTest.popUpAction(BagTest.bagIconOf(ItemHandlers.RENAME_CARD), "Dùng");
			Harness.waitForm(10000);
			Harness.type(0, "Hero");
			Harness.command("Đồng ý");
			Harness.waitUntil("the refusal", () -> Harness.state().contains("Tên nhân vật đã tồn tại!"), 15000);
			// After the refusal nothing changes on either side: one card is still counted and the
			// name is "Hero" on the server and on the client.
			assertEquals(1, ItemHandlers.count(c, ItemHandlers.RENAME_CARD));
			assertEquals("Hero", c.name);
			assertEquals("Hero", GameWorld.myPlayer.getName());
			BagTest.closeNotes();
			Harness.waitTopUI(4, 10000);
			Harness.fire(998);

			BagTest.popUpAction(BagTest.bagIconOf(ItemHandlers.RENAME_CARD), "Dùng");
			Harness.waitForm(10000);
			Harness.type(0, "Kiemkhach");
			Harness.command("Đồng ý");
			Harness.waitUntil("the new name", () -> "Kiemkhach".equals(GameWorld.myPlayer.getName()), 15000);
			assertEquals("Kiemkhach", c.name);
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.RENAME_CARD));
			// The slot saved at setup must end empty on the client; this is waited for because the
			// bag update can arrive after the name change.
			Harness.waitUntil("the card off the bag", () -> GameWorld.myPlayer.bag.getBagItemBySlotPos(slot) == null, 10000);
		} finally {
			server.close();
		}
	}
}
