package com.hz.pets;

import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.MountRaiders;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import stub.gameserver.GameServer;

/** J35, the mount strategy guide (menu 11331, UI 124): a page of mounts (16010), the level filter, a mount's post. */
public class MountGuideTest {

	@Test
	public void listsFiltersAndShowsMounts() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "pets3");
			Menu.press(11331, () -> Harness.topType() == 124);
			UIHandler guide = Harness.waitTopUI(124, 20000);
			Harness.waitUntil("the first page", () -> names(guide).equals(Arrays.asList("Ngựa Gỗ", "Lạc Đà", "Hắc Mã")), 10000);
			// the filter: the third entry is levels 41-50
			Harness.fire(12407);
			Harness.waitTopUI(UIHandler.TYPE_CHOICE_MENU, 10000);
			Harness.tapChild(2, 2);
			Harness.waitUntil("the mounts of one level band", () -> names(guide).equals(Arrays.asList("Hắc Mã", "", "")), 10000);
			Harness.waitUntil("the guide on top", () -> Harness.topType() == 124, 10000);
			Harness.tapChild(12401, 0);
			Harness.fire(12402);
			UIHandler alert = Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			GTextArea text = (GTextArea) alert.getGWidgetByEventType(3);
			assertTrue(text.getText(), text.getText().contains("cấp 45"));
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
			names.add(obj instanceof MountRaiders && ((MountRaiders) obj).item != null ? ((MountRaiders) obj).item.name : "");
		}
		return names;
	}
}
