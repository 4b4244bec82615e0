package com.hz.pets;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.actor.MyPet;
import com.hz.core.Item;
import com.hz.core.PetEvolve;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.PetHandlers;
import stub.gameserver.State;

/**
 * Evolve: the pet's items (pet menu 11135, UI 35) hold an experience book; using it (12001) lifts the pet
 * to the level its grade evolves at, and the server's offer (push 11114 type 5) opens the evolve screen (UI 165),
 * whose button evolves the pet for its silver (15515): the next form, a grade higher.
 */
public class PetEvolveTest {

	@Test
	public void evolvesThePetOnceItReachesItsLevel() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "pets7");
			int silver = ItemHandlers.money(c)[ItemHandlers.SILVER];
			UIHandler info = openPet();
			Harness.tap(MercenaryTest.menuEntry(info, UIHandler.EVENT_ALL_MER_PET_ITEM));
			// The experience book lifts the pet from level 1 to 2 (name/grade/level).
			useFromList(2301);
			Harness.waitUntil("the pet a level up", () -> PetHandlers.petState(c).equals("Tiểu Hổ/1/2"), 10000);
			// the offer opens the evolve screen; the use's own note may come over it, and is closed
			Harness.waitUntil("the evolve screen", () -> {
				if (Harness.topType() == UIHandler.TYPE_TIPS_INFO) {
					Harness.fire(998);
				}
				return Harness.topType() == 165;
			}, 20000);
			UIHandler evolve = UIHandler.getTopUI();
			// The server's offer carries both the current form and the next one.
			PetEvolve offer = (PetEvolve) evolve.getUIObject().object;
			assertEquals("Tiểu Hổ", offer.nowName);
			assertEquals("Mãnh Hổ", offer.petname);
			// The price label shows the amount and the currency together.
			assertEquals("1000Bạc", text(evolve, 16504));
			Harness.open(16502, UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.open(2, UIHandler.TYPE_TIPS_INFO, 20000);
			// One grade up, same level: Tiểu Hổ/1/2 becomes Mãnh Hổ/2/2.
			assertEquals("Mãnh Hổ/2/2", PetHandlers.petState(c));
			assertEquals(silver - 1000, ItemHandlers.money(c)[ItemHandlers.SILVER]);
			MyPet pet = GameWorld.getPlayerPet();
			assertEquals("Mãnh Hổ", pet.getName());
			assertEquals(2, pet.grade);
			// The client's money3 has to match the server's silver after the 1000 is paid.
			assertEquals(silver - 1000, GameWorld.myPlayer.money3);
		} finally {
			server.close();
		}
	}

	/** Opens the pet list (menu 11203) and the pet's details (UI 52). */
	static UIHandler openPet() {
		Menu.press(UIHandler.EVENT_ALL_MENU_WORLD_PET, () -> Harness.topType() == UIHandler.TYPE_MERCENARY_LIST);
		UIHandler pets = Harness.waitTopUI(UIHandler.TYPE_MERCENARY_LIST, 20000);
		Harness.waitUntil("the pet in the list", () -> MercenaryTest.row(pets, "Tiểu Hổ") >= 0, 10000);
		Harness.tapChild(6101, MercenaryTest.row(pets, "Tiểu Hổ"));
		Harness.fire(11133);
		return Harness.waitTopUI(UIHandler.TYPE_PET_MER_NFO, 20000);
	}

	/** In the item list (UI 35), focuses the row of this catalogue item and taps "Dùng" (3). */
	static void useFromList(int id) {
		UIHandler list = Harness.waitTopUI(35, 10000);
		GWindow rows = list.getGWindowByEventType(5);
		int row = -1;
		for (int i = 0; i < rows.getChildNum(); i++) {
			Object obj = rows.getJavaChild(i).getObj();
			// The last matching row wins; row stays -1 when nothing matches.
			row = obj instanceof Item && ((Item) obj).id == id ? i : row;
		}
		if (row < 0) {
			throw new AssertionError("no item " + id + " in the list");
		}
		// a tap on the focused row already uses it (a double tap): only another row is tapped first
		if (rows.focusIndex != row) {
			Harness.tapChild(5, row);
			// Lets the focus settle before "Dùng" is fired.
			Harness.sleep(300);
		}
		Harness.fire(3);
	}

	static String text(UIHandler ui, int eventType) {
		return ((GLabel) ui.getGWidgetByEventType(eventType)).getText();
	}
}
