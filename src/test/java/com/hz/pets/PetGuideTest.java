package com.hz.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.hz.Harness;
import com.hz.actor.MyPet;
import com.hz.core.Raiders;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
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
 * The pet strategy guide (menu 11330, UI 123): pages of posts (16009), the job filter, a post's
 * text and its pet (15514, UI 52 with the "grasp" entry); the pet guide item (power1 179, UI 163: 12034,
 * 12032) makes the pet chosen the character's pet.
 */
public class PetGuideTest {

	@Test
	public void pagesFiltersAndOpensPetPosts() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "pets2");
			Menu.press(11330, () -> Harness.topType() == 123);
			UIHandler guide = Harness.waitTopUI(123, 20000);
			Harness.waitUntil("the first page", () -> names(guide).equals(Arrays.asList("Tiểu Hổ", "Linh Hồ", "Thần Quy")), 10000);
			// 903 turns to the next page, which holds two posts and an empty third row.
			Harness.fire(903);
			Harness.waitUntil("the second page", () -> names(guide).equals(Arrays.asList("Hỏa Phượng", "Băng Lang", "")), 10000);
			// the filter: the third entry of the choice menu is the job 8
			Harness.open(12307, UIHandler.TYPE_CHOICE_MENU, 10000);
			Harness.tapChild(2, 2);
			Harness.waitUntil("the posts of one job", () -> names(guide).equals(Arrays.asList("Linh Hồ", "Hỏa Phượng", "")), 10000);
			Harness.waitUntil("the guide on top", () -> Harness.topType() == 123, 10000);
			// Row 1 of the filtered page is Hỏa Phượng.
			Harness.tapChild(12301, 1);
			// The post's text opens as an alert, and closing it returns to the guide.
			Harness.open(12302, UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.open(998, 123, 10000);
			// 12306 opens the pet of the focused post.
			Harness.fire(12306);
			UIHandler pet = Harness.waitTopUI(UIHandler.TYPE_PET_MER_NFO, 20000);
			assertEquals("Hỏa Phượng", ((GLabel) pet.getGWidgetByEventType(UIHandler.EVENT_PLAYER_INFO_NAME)).getText());
			// A pet opened from a guide carries the "grasp" entry, 11329.
			assertNotNull(MercenaryTest.menuEntry(pet, 11329));
			Harness.key(-7);
			Harness.waitTopUI(123, 10000);
			Harness.key(-7);
			// -1 means no UI is on top.
			Harness.waitUntil("the guide closed", () -> Harness.topType() == -1, 10000);

			// the pet guide item (power1 179, 12034): UI 163 offers the pets; the second is taken (12032) and the
			// world data refreshed (11232) brings it as the character's pet, the bag's pet item at slot 1
			Menu.useItem(ItemHandlers.PET_GUIDE);
			UIHandler offer = Harness.waitTopUI(163, 20000);
			GWindow icons = offer.getGWindowByEventType(16301);
			assertEquals("Linh Hồ", ((MyPet) icons.getJavaChild(1).getObj()).getName());
			Harness.tapChild(16301, 1);
			// The focus has to be on the second icon before 16302, so the pick is Linh Hồ.
			Harness.waitUntil("the second focused", () -> icons.focusWidget == icons.getJavaChild(1), 10000);
			Harness.fire(16302);
			Harness.waitUntil("the guide used", () -> ItemHandlers.count(c, ItemHandlers.PET_GUIDE) == 0, 10000);
			// The refreshed world data brings both the pet and its bag item at slot 1.
			Harness.waitUntil("the new pet", () -> GameWorld.getPlayerPet() != null
					&& "Linh Hồ".equals(GameWorld.getPlayerPet().getName())
					&& "Linh Hồ".equals(GameWorld.myPlayer.bag.getItem(1).name), 20000);
		} finally {
			server.close();
		}
	}

	/** The pet names the guide's rows show. */
	static List<String> names(UIHandler guide) {
		GWindow rows = guide.getGWindowByEventType(12301);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < rows.getChildNum(); i++) {
			Object obj = rows.getJavaChild(i).getObj();
			// Rows with no Raiders, or one with no pet, give "", so the list keeps one entry per
			// row.
			names.add(obj instanceof Raiders && ((Raiders) obj).pet != null ? ((Raiders) obj).pet.getName() : "");
		}
		return names;
	}
}
