package com.hz.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Item;
import com.hz.core.PetComposite;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import java.util.Arrays;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.PetHandlers;
import stub.gameserver.State;

/**
 * Pet composite: the composite shop's NPC (shop 1500) opens UI 201 as the pet composite shop (11509); its
 * "Hợp thành" offers the grades, the one picked opens the pet it makes (11511, UI 52 sub type 4), whose "Chọn
 * tài liệu" lists the character's pets it may use up (11510, UI 121). With one of two chosen the client offers no
 * composite; with both, it confirms and composes (11512): the two pets go from the bag, the new one comes to the
 * bag's first free cell, the silver is paid.
 */
public class PetCompositeTest {

	@Test
	public void composesAPetFromTwoOfTheBag() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "pets8");
			int silver = ItemHandlers.money(c)[ItemHandlers.SILVER];
			// The two pets sit in the last two bag cells, just before STORE_START.
			int last = ItemHandlers.STORE_START - 1;
			assertEquals(Arrays.asList((last - 1) + ":Thỏ Ngọc/1/1", last + ":Thỏ Ngọc/1/1"), PetHandlers.bagPets(c));
			Harness.waitUntil("the pets in the client's bag", () -> isPet(last - 1) && isPet(last), 10000);
			// The new pet goes to the first empty cell from BAG_START, so that cell is found
			// before composing.
			int free = ItemHandlers.BAG_START;
			while (GameWorld.myPlayer.bag.getItem(free) != null) {
				free++; // the bag's first free cell, where the new pet goes
			}
			// A final copy for the lambdas below.
			final int at = free;

			Harness.talkToFirstEntry(61);
			UIHandler shop = Harness.waitTopUI(201, 20000);
			assertEquals("Kỳ Lân", ((GLabel) ((GContainer) shop.getGWindowByEventType(20102).getJavaChild(0))
					.getJavaChildByEvent(918)).getText());
			// the shop's command (event 11195) offers the grades: cancel first, then grade 2 (two pets) and 3
			press(() -> Harness.fire(11195), 15);
			// Index 1 of the choice menu is grade 2; index 0 is cancel.
			UIHandler pet = press(() -> Harness.tapChild(2, 1), UIHandler.TYPE_PET_MER_NFO);
			assertEquals("Kỳ Lân", ((GLabel) pet.getGWidgetByEventType(UIHandler.EVENT_PLAYER_INFO_NAME)).getText());
			UIHandler materials = press(() -> Harness.tap(MercenaryTest.menuEntry(pet, UIHandler.EVENT_ALL_PETCOMPOSITE_SELECT_DATA)), 121);
			GWindow rows = materials.getGWindowByEventType(12101);
			// Row 1 filled means both pets are offered.
			Harness.waitUntil("the two pets offered", () -> rows.getJavaChild(1).getObj() != null, 10000);

			// one of the two chosen: the client offers no composite yet
			choose(rows, 0);
			// Gives a wrong offer half a second to show before asserting that none did.
			Harness.sleep(500);
			// One pet is not a full fit: no button 12106, and no pet has left the server's bag.
			assertFalse(materials.getUIObject().getPetcomposite().isFullFit());
			assertFalse(materials.getGWidgetByEventType(12106).isShow());
			assertEquals(2, PetHandlers.bagPets(c).size());

			choose(rows, 1);
			Harness.waitUntil("the composite offered", () -> materials.getGWidgetByEventType(12106).isShow(), 10000);
			press(() -> Harness.fire(12106), UIHandler.TYPE_CONFIRM_WIN);
			Harness.fire(2);
			Harness.waitUntil("the composite done", () -> PetHandlers.bagPets(c).size() == 1, 10000);
			assertEquals(Arrays.asList(at + ":Kỳ Lân/2/1"), PetHandlers.bagPets(c));
			// The composite costs 500 silver: 3000 becomes 2500.
			assertEquals(silver - 500, ItemHandlers.money(c)[ItemHandlers.SILVER]);
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.waitUntil("the new pet in the client's bag", () -> isPet(at)
					&& "Kỳ Lân".equals(GameWorld.myPlayer.bag.getItem(at).name), 10000);
			// Both used pets leave their cells in the client's bag.
			assertNull(GameWorld.myPlayer.bag.getItem(last - 1));
			assertNull(GameWorld.myPlayer.bag.getItem(last));
			// The client's money3 has to match the server's silver.
			assertEquals(silver - 500, GameWorld.myPlayer.money3);
			Harness.open(998, UIHandler.TYPE_PET_MER_NFO, 10000);
		} finally {
			server.close();
		}
	}

	/**
	 * Taps (tap) on the top UI until a UI of uiType is on top, and returns it: a tap the busy game loop let pass (the
	 * same UI still on top after 5 s) is given once more.
	 */
	private static UIHandler press(Runnable tap, int uiType) {
		// Read before the tap: if the same UI is still on top afterwards, the tap was let pass.
		int before = Harness.topType();
		tap.run();
		long end = System.currentTimeMillis() + 5000;
		while (Harness.topType() != uiType && System.currentTimeMillis() < end) {
			Harness.sleep(100);
		}
		// Taps again only when the top UI has not changed; any other UI means the first tap went
		// through.
		if (Harness.topType() == before) {
			tap.run();
		}
		return Harness.waitTopUI(uiType, 20000);
	}

	/**
	 * Taps the choose icon (12103) of a row of the materials' window until its pet is chosen (a tap the busy game loop
	 * let pass is given again).
	 */
	private static void choose(GWindow rows, int row) {
		GContainer r = (GContainer) rows.getJavaChild(row);
		// At most three taps, each given 3 s to mark the pet chosen.
		for (int i = 0; i < 3 && !((PetComposite) r.getObj()).ischoice; i++) {
			Harness.tap(r.getJavaChildByEvent(12103));
			long end = System.currentTimeMillis() + 3000;
			while (!((PetComposite) r.getObj()).ischoice && System.currentTimeMillis() < end) {
				Harness.sleep(100);
			}
		}
		// The icon's focus has to follow the choice as well.
		Harness.waitUntil("row " + row + " chosen", () -> ((PetComposite) r.getObj()).ischoice
				&& r.getJavaChildByEvent(12103).isFocus(), 10000);
	}

	private static boolean isPet(int slot) {
		Item item = GameWorld.myPlayer.bag.getItem(slot);
		// Pets are bag items of type 32.
		return item != null && item.type == 32;
	}
}
