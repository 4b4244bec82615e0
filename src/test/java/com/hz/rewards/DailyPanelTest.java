package com.hz.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.ActivityData;
import com.hz.core.Milestone;
import com.hz.gui.GTextArea;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.main.WorldMessage;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/**
 * The daily panel: menu 11216 opens UI 37 on its activities (16004, page UI 81); voting in the
 * poll (16007) adds vitality (push 14555); the vitality tab (14551, UI 169) then offers its first
 * chest (14553, claimed with 14554), while the next is refused as not reached; the upgrade tab
 * (16008, UI 119) shows the poll task done, the milestones (14556, UI 170) the poll part done and
 * a part's details (14558).
 */
public class DailyPanelTest {

	@Test
	public void votesAndClaimsAChest() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "daily1");
			Harness.menu(11216);
			Harness.waitTopUI(37, 20000);
			GWindow activities = Screens.rows(8102, 2);
			// The second row is the village festival; the first, tapped below, is the poll.
			assertEquals("Lễ hội làng", ((ActivityData) activities.getJavaChild(1).getObj()).title);

			// the poll: its choices, and the vote
			Harness.tap(activities.getJavaChild(0));
			Screens.choose("Đua thuyền");
			String text = Screens.alert();
			// The note names the choice and its count after this vote: 1.
			assertTrue(text, text.contains("Đã bình chọn Đua thuyền") && text.contains("Đua thuyền 1"));
			// A vote adds vitality, which arrives as a prompt.
			assertTrue("the vitality prompt (14555)", !WorldMessage.isPromptEmtry());

			// a second vote the same day is refused
			Harness.tap(activities.getJavaChild(0));
			Screens.choose("Săn boss");
			text = Screens.alert();
			assertTrue(text, text.contains("đã bình chọn rồi"));

			// vitality: 20 now, the first chest is open, the second not
			Harness.fire(16);
			GWindow chests = Screens.rows(16902, 2);
			// The single vote gives a vitality of 20.
			Harness.waitUntil("vitality 20", () -> "Sôi Nổi: 20".equals(((GLabel) Harness.widget(16906)).getText()), 10000);
			int silver = GameWorld.myPlayer.money3;
			Harness.tap(((com.hz.gui.GContainer) chests.getJavaChild(0)).getJavaChildByEvent(16904));
			Screens.choose("Nhận thưởng");
			assertEquals("Nhận thưởng thành công!", Screens.alert());
			// The first chest gives 100 silver.
			assertEquals(silver + 100, GameWorld.myPlayer.money3);
			// The second chest first shows its contents in an info menu.
			Harness.tap(((com.hz.gui.GContainer) chests.getJavaChild(1)).getJavaChildByEvent(16904));
			Harness.waitTopUI(UIHandler.TYPE_INFO_MENU, 10000);
			Harness.key(-7);
			Harness.waitTopUI(37, 10000);
			Harness.fire(16909);
			// Claiming the second chest is refused, since 20 vitality does not reach it.
			assertEquals("Chưa đủ độ sôi nổi!", Screens.alert());

			// the task upgrades show the poll done
			Harness.fire(18);
			GWindow tasks = Screens.rows(11901, 1);
			GLabel done = (GLabel) ((com.hz.gui.GContainer) tasks.getJavaChild(0)).getJavaChildByEvent(11906);
			// The first task upgrade is the poll, now done.
			assertEquals("Đã xong", done.getText());

			// the milestones: the first chapter's parts, the poll one done; a part's details
			Harness.fire(19);
			GWindow milestones = Screens.rows(17002, 4);
			// misState 2 marks the poll part as done.
			assertEquals(2, ((Milestone) milestones.getJavaChild(1).getObj()).misState);
			Harness.tap(milestones.getJavaChild(2));
			UIHandler part = Harness.waitTopUI(UIHandler.TYPE_INFO_MENU, 10000);
			// A part's details describe its task.
			assertTrue(((GTextArea) part.getGWidgetByEventType(1)).getText().contains("Vào một phó bản"));
			Harness.key(-7);
			Harness.waitTopUI(37, 10000);
			Harness.key(-7);
			// After the second back the panel is gone.
			Harness.waitUntil("the panel closed", () -> Harness.topType() != 37, 10000);
		} finally {
			server.close();
		}
	}
}
