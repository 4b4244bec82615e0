/*
 * Opens the storage keeper's window and moves items between bag and storage through the pop-up
 * actions of their icons. After each move it checks the server's storage slots, read through
 * ItemHandlers.at from STORE_START, and the client's storage grid, window 9502. The robe goes to
 * the first cell and the potions to the second; taking the robe out then leaves the first cell
 * empty on both sides.
 */
package com.hz.items;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.core.Item;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/** The storage keeper's storage: put the robe and the potions in, take the robe out again. */
public class StorageTest {

	/**
	 * STORAGE is the UI type waited on as the storage window, and KEEPER is the value passed to
	 * talkToFirstEntry to reach it.
	 */
	static final int STORAGE = 95;
	static final int KEEPER = 31;

	@Test
	public void putsInAndTakesOut() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "keeper1");
			Harness.talkToFirstEntry(KEEPER);
			Harness.waitTopUI(STORAGE, 10000);

			BagTest.popUpAction(bagIconOf(ItemHandlers.CLOTH_ROBE), "Cất vào kho");
			// The server's slot is checked first and the client's grid next, because the client
			// shows the item only after the server's reply.
			Harness.waitUntil("the robe stored", () -> ItemHandlers.at(c, ItemHandlers.STORE_START) == ItemHandlers.CLOTH_ROBE, 10000);
			Harness.waitUntil("the robe shown in the storage", () -> storedId(0) == ItemHandlers.CLOTH_ROBE, 10000);
			BagTest.popUpAction(bagIconOf(ItemHandlers.HP_POTION), "Cất vào kho");
			Harness.waitUntil("the potions stored", () -> storedId(1) == ItemHandlers.HP_POTION
					&& ItemHandlers.at(c, ItemHandlers.STORE_START + 1) == ItemHandlers.HP_POTION, 10000);
			// One store action moves the whole potion stack, so the bag count drops to 0.
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.HP_POTION));

			Harness.waitTopUI(STORAGE, 10000);
			BagTest.popUpAction(((GWindow) Harness.widget(9502)).getJavaChild(0), "Lấy ra");
			// Taking out must restore the robe count to 1 and clear the first storage slot on the
			// server (0) and the first cell in the grid (storedId 0).
			Harness.waitUntil("the robe back in the bag", () -> ItemHandlers.count(c, ItemHandlers.CLOTH_ROBE) == 1
					&& ItemHandlers.at(c, ItemHandlers.STORE_START) == 0 && storedId(0) == 0, 10000);
			assertEquals(1, GameWorld.myPlayer.bag.getItemNumByID(ItemHandlers.CLOTH_ROBE));
		} finally {
			server.close();
		}
	}

	/**
	 * An empty cell yields 0, so the waits can compare empty cells and item ids in the same way.
	 */
	static int storedId(int cell) {
		Object item = ((GWindow) Harness.widget(9502)).getJavaChild(cell).getObj();
		return item == null ? 0 : ((Item) item).id;
	}

	static com.hz.gui.GIcon bagIconOf(int id) {
		// The storage window is waited for again before the icon is looked up, so a pop-up or
		// update left by the previous action is gone first.
		Harness.waitTopUI(STORAGE, 10000);
		return BagTest.iconOf(id);
	}
}
