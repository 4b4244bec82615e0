package com.hz.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Item;
import com.hz.core.MountRaiders;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.items.BagTest;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * The mount strategy guide (menu 11331, UI 124): a page of mounts (16010), the level filter, a mount's post;
 * the mount guide item (power1 180, UI 164: 12035, 12033) turns into the mount chosen, which is worn and taken off.
 */
public class MountGuideTest {

	@Test
	public void listsFiltersAndShowsMounts() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "pets3", 1, ch -> ch.level = 30); // Lạc Đà's level
			Menu.press(11331, () -> Harness.topType() == 124);
			UIHandler guide = Harness.waitTopUI(124, 20000);
			// A page shows three rows.
			Harness.waitUntil("the first page", () -> names(guide).equals(Arrays.asList("Ngựa Gỗ", "Lạc Đà", "Hắc Mã")), 10000);
			// the filter: the third entry is levels 41-50
			Harness.open(12407, UIHandler.TYPE_CHOICE_MENU, 10000);
			Harness.tapChild(2, 2);
			// Empty rows read as "", so the page still lists three entries.
			Harness.waitUntil("the mounts of one level band", () -> names(guide).equals(Arrays.asList("Hắc Mã", "", "")), 10000);
			Harness.waitUntil("the guide on top", () -> Harness.topType() == 124, 10000);
			Harness.tapChild(12401, 0);
			Harness.fire(12402);
			UIHandler alert = Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			GTextArea text = (GTextArea) alert.getGWidgetByEventType(3);
			// Hắc Mã's post is in the 41-50 band and names level 45.
			assertTrue(text.getText(), text.getText().contains("cấp 45"));
			// Closing the alert brings the guide back on top.
			Harness.open(998, 124, 10000);
			Harness.key(-7);

			// the mount guide item (power1 180, 12035): UI 164 offers the mounts; the second one is taken (12033)
			Menu.useItem(ItemHandlers.MOUNT_GUIDE);
			UIHandler offer = Harness.waitTopUI(164, 20000);
			GWindow icons = offer.getGWindowByEventType(16401);
			assertEquals("Lạc Đà", ((Item) icons.getJavaChild(1).getObj()).name);
			Harness.tapChild(16401, 1);
			// The focus has to be on the second icon before 16402, so the pick is Lạc Đà.
			Harness.waitUntil("the second focused", () -> icons.focusWidget == icons.getJavaChild(1), 10000);
			Harness.fire(16402);
			Harness.waitUntil("the mount in the bag", () -> ItemHandlers.count(c, 3102) == 1, 10000);
			// The guide item is used up at the server.
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.MOUNT_GUIDE));
			Harness.waitUntil("the client's bag too", () -> hasItem(3102) && !hasItem(ItemHandlers.MOUNT_GUIDE), 10000);

			// the mount is worn at its position (15, PlayerBag.ARMOR_TRANSPORT_POS: 12001 operation 1), then taken off (2)
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000); // the note of the mount gained
			// Closes the note before the bag is opened.
			Harness.fire(998);
			Harness.menu(11208);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			BagTest.popUpAction(BagTest.iconOf(3102), "Trang bị");
			// Worn at slot 15, the mount no longer counts as a bag item.
			Harness.waitUntil("the mount worn", () -> ItemHandlers.at(c, 15) == 3102 && ItemHandlers.count(c, 3102) == 0, 10000);
			Harness.waitUntil("worn in the bag UI", () -> Harness.widget(15).getObj() != null
					&& ((Item) Harness.widget(15).getObj()).id == 3102, 10000);
			// Tháo is tapped from the worn slot's widget, not from the bag icon.
			BagTest.popUpAction(Harness.widget(15), "Tháo");
			Harness.waitUntil("the mount taken off", () -> ItemHandlers.at(c, 15) == 0 && ItemHandlers.count(c, 3102) == 1, 10000);
			Harness.waitUntil("in the client's bag", () -> GameWorld.myPlayer.bag.getItem(15) == null && hasItem(3102), 10000);
		} finally {
			server.close();
		}
	}

	/** The mount names the guide's rows show. */
	static List<String> names(UIHandler guide) {
		GWindow rows = guide.getGWindowByEventType(12401);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < rows.getChildNum(); i++) {
			Object obj = rows.getJavaChild(i).getObj();
			// Rows with no MountRaiders, or one with no item, give "", so the list keeps one entry
			// per row.
			names.add(obj instanceof MountRaiders && ((MountRaiders) obj).item != null ? ((MountRaiders) obj).item.name : "");
		}
		return names;
	}

	/** Whether the client's bag holds an item of this id. */
	static boolean hasItem(int id) {
		// Inclusive bound: bagEnd is the last cell.
		for (int i = 0; i <= GameWorld.myPlayer.bag.bagEnd; i++) {
			Item item = GameWorld.myPlayer.bag.getItem(i);
			if (item != null && item.id == id) {
				return true;
			}
		}
		return false;
	}
}
