package com.hz.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.hz.Harness;
import com.hz.core.Raiders;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import stub.gameserver.GameServer;

/**
 * J34, the pet strategy guide (menu 11330, UI 123): pages of posts (16009), the job filter, a post's
 * text and its pet (15514, UI 52 with the "grasp" entry).
 */
public class PetGuideTest {

	@Test
	public void pagesFiltersAndOpensPetPosts() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "pets2");
			Menu.press(11330, () -> Harness.topType() == 123);
			UIHandler guide = Harness.waitTopUI(123, 20000);
			Harness.waitUntil("the first page", () -> names(guide).equals(Arrays.asList("Tiểu Hổ", "Linh Hồ", "Thần Quy")), 10000);
			Harness.fire(903);
			Harness.waitUntil("the second page", () -> names(guide).equals(Arrays.asList("Hỏa Phượng", "Băng Lang", "")), 10000);
			// the filter: the third entry of the choice menu is the job 8
			Harness.fire(12307);
			Harness.waitTopUI(UIHandler.TYPE_CHOICE_MENU, 10000);
			Harness.tapChild(2, 2);
			Harness.waitUntil("the posts of one job", () -> names(guide).equals(Arrays.asList("Linh Hồ", "Hỏa Phượng", "")), 10000);
			Harness.waitUntil("the guide on top", () -> Harness.topType() == 123, 10000);
			Harness.tapChild(12301, 1);
			Harness.fire(12302);
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.fire(998);
			Harness.waitTopUI(123, 10000);
			Harness.fire(12306);
			UIHandler pet = Harness.waitTopUI(UIHandler.TYPE_PET_MER_NFO, 20000);
			assertEquals("Hỏa Phượng", ((GLabel) pet.getGWidgetByEventType(UIHandler.EVENT_PLAYER_INFO_NAME)).getText());
			assertNotNull(MercenaryTest.menuEntry(pet, 11329));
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
			names.add(obj instanceof Raiders && ((Raiders) obj).pet != null ? ((Raiders) obj).pet.getName() : "");
		}
		return names;
	}
}
