package com.hz.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.PetHandlers;
import stub.gameserver.State;

/**
 * Hire mercenaries at the soldier shop (UI 61 sub 0: 15503, 15505), list the own ones (menu
 * 11213: 15506), open one (UI 62: 15507) and send it to fight (15508); the pet's details (menu 946,
 * UI 52) and the pet list (menu 11203, the pet as the bag item of slot 1), where the pet is renamed
 * (15511), set resting and two others sent to fight in turn (12001). The silver-priced one is refused by the
 * client's money check before any request.
 */
public class MercenaryTest {

	@Test
	public void hiresListsAndLeadsMercenaries() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "pets1");
			Harness.talkToFirstEntry(60);
			UIHandler shop = Harness.waitTopUI(UIHandler.TYPE_MERCENARY_LIST, 20000);
			Harness.waitUntil("the shop's mercenaries", () -> row(shop, "Kiếm Sư") >= 0, 10000);
			// the silver-priced one: confirm the price, then the client finds the silver short
			Harness.tapChild(6101, row(shop, "Kiếm Sư"));
			// The confirmed price leads to a tips window instead of a hire, and closing it (998)
			// sends nothing.
			Harness.open(11136, UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.open(2, UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.fire(998);
			// No request reached the server, so its list is still empty.
			assertEquals(Collections.emptyList(), PetHandlers.mercenaries(c));
			// Hired one after the other; the server's list keeps this order, as checked below.
			for (String name : new String[] { "Lính Gác", "Cung Thủ" }) {
				Harness.waitTopUI(UIHandler.TYPE_MERCENARY_LIST, 10000);
				Harness.tapChild(6101, row(shop, name));
				Harness.open(11136, UIHandler.TYPE_TIPS_INFO, 10000);
				Harness.fire(998);
			}
			assertEquals(Arrays.asList("Lính Gác", "Cung Thủ"), PetHandlers.mercenaries(c));
			Harness.key(-7);

			Menu.press(11213, () -> Harness.topType() == UIHandler.TYPE_MERCENARY_LIST);
			UIHandler mine = Harness.waitTopUI(UIHandler.TYPE_MERCENARY_LIST, 20000);
			Harness.waitUntil("the own mercenaries", () -> row(mine, "Cung Thủ") >= 0 && row(mine, "Lính Gác") >= 0, 10000);
			Harness.tapChild(6101, row(mine, "Lính Gác"));
			Harness.fire(11133);
			UIHandler info = Harness.waitTopUI(UIHandler.TYPE_MERCENARY_INFO, 20000);
			assertEquals("Lính Gác", ((GLabel) info.getGWidgetByEventType(UIHandler.EVENT_PLAYER_INFO_NAME)).getText());
			Harness.tap(menuEntry(info, UIHandler.EVENT_ALL_MER_PET_FIGHT));
			// The server marks a fighting mercenary with a trailing "*".
			Harness.waitUntil("it fights at the server", () -> PetHandlers.mercenaries(c).contains("Lính Gác*"), 10000);
			Harness.waitUntil("it fights beside the character", () -> GameWorld.myPlayer.getMercenaryById(1) != null, 10000);
			// the menu now offers rest instead
			Harness.waitUntil("rest offered", () -> menuEntry(info, UIHandler.EVENT_ALL_MER_PET_NOT_FIGHT) != null, 10000);
			// Two backs: the info window first, then the own list.
			Harness.key(-7);
			Harness.waitTopUI(UIHandler.TYPE_MERCENARY_LIST, 10000);
			Harness.key(-7);

			// the pet that came with the character (the player block)
			Menu.press(UIHandler.EVENT_ALL_INFO_PET_INFO_HEAD, () -> Harness.topType() == UIHandler.TYPE_PET_MER_NFO);
			UIHandler pet = Harness.waitTopUI(UIHandler.TYPE_PET_MER_NFO, 20000);
			MyPet p = GameWorld.getPlayerPet();
			assertNotNull(p);
			assertEquals("Tiểu Hổ", ((GLabel) pet.getGWidgetByEventType(UIHandler.EVENT_PLAYER_INFO_NAME)).getText());
			assertTrue(menuEntry(pet, UIHandler.EVENT_ALL_MENU_PET_EXPLAIN) != null);
			Harness.key(-7);

			// the pet list (menu 11203, UI 61 sub 2): the bag's items of type 32, the pet at slot 1
			Menu.press(UIHandler.EVENT_ALL_MENU_WORLD_PET, () -> Harness.topType() == UIHandler.TYPE_MERCENARY_LIST);
			UIHandler pets = Harness.waitTopUI(UIHandler.TYPE_MERCENARY_LIST, 20000);
			Harness.waitUntil("the pet in the list", () -> row(pets, "Tiểu Hổ") >= 0, 10000);
			// Slot 1 holds the pet as a bag item of type 32.
			assertEquals(32, GameWorld.myPlayer.bag.getItem(1).type);
			Harness.tapChild(6101, row(pets, "Tiểu Hổ"));
			Harness.fire(11133);
			UIHandler petInfo = Harness.waitTopUI(UIHandler.TYPE_PET_MER_NFO, 20000);
			assertEquals("Tiểu Hổ", ((GLabel) petInfo.getGWidgetByEventType(UIHandler.EVENT_PLAYER_INFO_NAME)).getText());

			// rename it (11130, 15511): the price, 50 leaves, agreed first, then the new name typed
			int leaves = ItemHandlers.money(c)[ItemHandlers.LEAF];
			Harness.tap(menuEntry(petInfo, 11130));
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			// Agrees to the price; the name box only comes after this.
			Harness.fire(2);
			Harness.type(0, "Mimi");
			Harness.command("Đồng ý");
			Harness.waitUntil("the pet renamed", () -> "Mimi".equals(GameWorld.getPlayerPet().getName())
					&& "Mimi".equals(GameWorld.myPlayer.bag.getItem(1).name), 10000);
			assertEquals(leaves - 50, ItemHandlers.money(c)[ItemHandlers.LEAF]);
			// The client's money2 has to match the server's leaves after the charge.
			assertEquals(leaves - 50, GameWorld.myPlayer.money2);

			// rest (11132, 12001): the pet goes to the bag, none fights; two bag pets fight in turn (11131), the
			// one fighting before taking the cell of the new one
			Harness.tap(menuEntry(petInfo, UIHandler.EVENT_ALL_MER_PET_NOT_FIGHT));
			Harness.waitUntil("no pet fights", () -> GameWorld.getPlayerPet() == null && PetHandlers.sealed(c)
					&& menuEntry(petInfo, UIHandler.EVENT_ALL_MER_PET_FIGHT) != null, 10000);
			// The cell the resting pet went to, taken from the client's pet item.
			int cell = ((MyPet) petInfo.getObj()).petItem.slotPos;
			// Server bag entries read cell:name/grade/level.
			assertTrue(PetHandlers.bagPets(c).contains(cell + ":Mimi/1/1"));
			Harness.key(-7);
			// Thỏ Ngọc fights first, then Mimi replaces it, so Thỏ Ngọc ends up in Mimi's old
			// cell.
			for (String name : new String[] { "Thỏ Ngọc", "Mimi" }) {
				Harness.waitTopUI(UIHandler.TYPE_MERCENARY_LIST, 10000);
				Harness.tapChild(6101, row(pets, name));
				Harness.fire(UIHandler.EVENT_ALL_MER_PET_FIGHT);
				Harness.waitUntil(name + " fights", () -> GameWorld.getPlayerPet() != null
						&& name.equals(GameWorld.getPlayerPet().getName()) && PetHandlers.petState(c).startsWith(name), 10000);
			}
			assertEquals("Thỏ Ngọc", GameWorld.myPlayer.bag.getItem(cell).name);
			assertTrue(PetHandlers.bagPets(c).contains(cell + ":Thỏ Ngọc/1/1"));
		} finally {
			server.close();
		}
	}

	/** The row of the list window 6101 that shows the model of this name, or -1. */
	static int row(UIHandler list, String name) {
		// Rows whose object is not a Model, such as empty ones, never match.
		GWindow rows = list.getGWindowByEventType(6101);
		for (int i = 0; i < rows.getChildNum(); i++) {
			Object obj = rows.getJavaChild(i).getObj();
			if (obj instanceof Model && name.equals(((Model) obj).getName())) {
				return i;
			}
		}
		return -1;
	}

	/** The shown label of the pet / mercenary menu (window 59) that runs eventType, or null. */
	static GLabel menuEntry(UIHandler info, int eventType) {
		// Hidden entries count as missing, so fight and rest are told apart by which one is shown.
		GWindow menu = info.getGWindowByEventType(UIHandler.EVENT_PET_MER_OPER_WINDOW);
		for (int i = 0; i < menu.getChildNum(); i++) {
			if (menu.getJavaChild(i).getEventType() == eventType && menu.getJavaChild(i).isShow()) {
				return (GLabel) menu.getJavaChild(i);
			}
		}
		return null;
	}
}
