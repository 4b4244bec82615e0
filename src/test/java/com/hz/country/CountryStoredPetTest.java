package com.hz.country;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.items.BagTest;
import com.hz.actor.MyPet;
import com.hz.core.Item;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/**
 * A pet in the country storage: a king puts a pet of his bag (its last page) into the storage (15024), and
 * its details there ("C.Tiết", Country.doSeeCountryStoragePet, 15075) open the pet info (UI 52).
 */
public class CountryStoredPetTest {

	static final int PET_INFO = 52;

	@Test
	public void seesAStoredPet() throws Exception {
		GameServer server = Harness.startServer();
		try {
			CountryTest.foundCountry(server, "petstore1", "ThuQuoc");
			Harness.talkToFirstEntry(CountryStorageTest.NPC_STORE);
			Harness.waitTopUI(CountryStorageTest.STORAGE, 10000);
			// the pets lie on the bag's last page
			GWindow pages = (GWindow) Harness.widget(32);
			// The last child of widget 32 is the bag's last page.
			Harness.tap(pages.getJavaChild(pages.getChildNum() - 1));
			Harness.waitUntil("a pet on the bag page", () -> petIcon() != null, 10000);
			BagTest.popUpAction(petIcon(), "Đặt vào quốc khố");
			// The pet goes in at no honour price.
			Harness.type(1, "0");
			Harness.command("Đồng ý");
			Harness.waitTopUI(CountryStorageTest.STORAGE, 10000);
			// Any object in cell 0 counts as the stored pet.
			Harness.waitUntil("the pet in the storage", () -> CountryStorageTest.cell(0).getObj() != null, 10000);

			BagTest.popUpAction(CountryStorageTest.cell(0), "C.Tiết");
			Harness.waitTopUI(PET_INFO, 10000);
			// The pet info shows the pet that was stored.
			assertEquals("Thỏ Ngọc", ((MyPet) UIHandler.getTopUI().getObj()).getName());
		} finally {
			server.close();
		}
	}

	static GWidget petIcon() {
		GWindow bag = (GWindow) Harness.widget(34);
		// While the bag is not shown, the loop ends at once and null is returned.
		for (int i = 0; bag != null && i < bag.getChildNum(); i++) {
			Object item = bag.getJavaChild(i).getObj();
			// Only items of the pet class count; other items and empty cells are skipped.
			if (item instanceof Item && ((Item) item).getItemClass() == Item.ITEM_CLASS_PET) {
				return bag.getJavaChild(i);
			}
		}
		return null;
	}
}
