package com.hz.country;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import com.hz.Harness;
import com.hz.items.BagTest;
import com.hz.core.Item;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.CountryHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * Country storage: at the NPC of shop 10009 (UI 95, 15026) a king puts the robe (for no honour) and the
 * potions (for 5 honour) into the storage (15024); taking the potions with no honour is refused by the client,
 * the robe comes back into the bag (15027), and the potions are thrown away (15025).
 */
public class CountryStorageTest {

	/** The storage screen (UIHandler.createStorageUI). */
	static final int STORAGE = 95;
	/** The stand-in's country storage NPC (MapMaker). */
	static final int NPC_STORE = 85;

	@Test
	public void putTakeAndThrowAway() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character hero = CountryTest.foundCountry(server, "store1", "KhoBau");

			Harness.talkToFirstEntry(NPC_STORE);
			Harness.waitTopUI(STORAGE, 10000);
			CountryTest.waitText(9504, "Kho quốc gia");
			// The robe goes in at no honour price.
			put(ItemHandlers.CLOTH_ROBE, "0");
			Harness.waitUntil("the robe shown in the storage", () -> stored(0) == ItemHandlers.CLOTH_ROBE, 10000);
			put(ItemHandlers.HP_POTION, "5");
			Harness.waitUntil("the potions shown in the storage", () -> stored(1) == ItemHandlers.HP_POTION, 10000);
			assertEquals(Arrays.asList(ItemHandlers.CLOTH_ROBE, ItemHandlers.HP_POTION), CountryHandlers.stored(hero));
			// The robe has left the bag.
			assertEquals(0, ItemHandlers.count(hero, ItemHandlers.CLOTH_ROBE));

			// the potions cost 5 honour and the king has none: the client says so and asks nothing
			take(1);
			UnionTest.closeAlert("Độ Cống Hiến không đủ");
			// the robe costs none
			take(0);
			// Taking the robe moves the potions up into cell 0.
			Harness.waitUntil("the robe back in the bag", () -> ItemHandlers.count(hero, ItemHandlers.CLOTH_ROBE) == 1
					&& stored(0) == ItemHandlers.HP_POTION, 10000);
			assertEquals(Collections.singletonList(ItemHandlers.HP_POTION), CountryHandlers.stored(hero));

			Harness.waitTopUI(STORAGE, 10000);
			// Cell 0 now holds the potions.
			BagTest.popUpAction(cell(0), "Xóa");
			Harness.waitUntil("the potions thrown away", () -> CountryHandlers.stored(hero).isEmpty() && stored(0) == 0,
					10000);
		} finally {
			server.close();
		}
	}

	static void put(int id, String honour) {
		BagTest.popUpAction(bagIconOf(id), "Đặt vào quốc khố");
		// Field 1 of the form holds the honour price.
		Harness.type(1, honour);
		Harness.command("Đồng ý");
	}

	static void take(int index) {
		Harness.waitTopUI(STORAGE, 10000);
		BagTest.popUpAction(cell(index), "Đổi");
		Harness.waitTopUI(CountryTest.TWICE_SURE, 10000);
		Harness.fire(2);
	}

	static GWidget cell(int index) {
		return ((GWindow) Harness.widget(9502)).getJavaChild(index);
	}

	/** The catalogue id of the item shown in storage cell index, 0 for none. */
	static int stored(int index) {
		Object item = cell(index).getObj();
		// An empty cell carries no object and reads as 0.
		return item == null ? 0 : ((Item) item).id;
	}

	static GWidget bagIconOf(int id) {
		// The bag icon is looked up only once the storage is on top.
		Harness.waitTopUI(STORAGE, 10000);
		return BagTest.iconOf(id);
	}
}
