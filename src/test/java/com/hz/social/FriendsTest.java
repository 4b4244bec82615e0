package com.hz.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.Model;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.SocialHandlers;
import stub.gameserver.State;

/**
 * Friends, blacklist, master: in the relation list (UI 60) add Lan as a friend (twice: the
 * second time the server says she is one), give her a remark, take Minh as master (13536) and
 * leave him (13537), delete Lan.
 */
public class FriendsTest {

	@Test
	public void friendRemarkMasterDelete() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character hero = Harness.enterWorld(server, "friend1");
			Harness.menu(11219);
			UIHandler ui = Harness.waitTopUI(60, 10000);
			GWindow rows = ui.getGWindowByEventType(6001);
			// the second tab: friends
			Harness.tapChild(240, 1);
			// The add button shows only on the friends tab, so seeing it confirms the switch.
			Harness.waitUntil("the add button", () -> ui.getGWidgetByEventType(6005).isShow(), 10000);
			addFriend("Lan");
			assertEquals("Thêm bạn thành công", Social.alert());
			Harness.waitUntil("Lan listed", () -> name(rows, 0).equals("Lan"), 10000);
			// The second add goes to the server, which refuses it.
			addFriend("Lan");
			assertEquals("Đã là bạn bè!", Social.alert());

			// her menu: a remark
			Harness.tap(rows.getJavaChild(0));
			Social.pick(11336);
			Harness.waitForm(10000);
			Harness.type(0, "Bạn săn");
			Harness.command("Đồng ý");
			assertEquals("Sửa ghi chú thành công", Social.alert());
			// The server keeps the remark in relation list 0 (friends) as "name (remark)".
			assertEquals(Arrays.asList("Lan (Bạn săn)"), SocialHandlers.relationsOf(server, hero, 0));

			// Minh as master from the friend list, then the master tab shows him; leave him there
			addFriend("Minh");
			// The alert for adding Minh is closed unread.
			Social.alert();
			Harness.waitUntil("Minh listed", () -> Social.shown(rows) == 2, 10000);
			// The row order is not fixed, so Minh's row is found by name.
			Harness.tap(rows.getJavaChild(name(rows, 0).equals("Minh") ? 0 : 1));
			Social.pick(11252);
			assertEquals("Thành công gửi yêu cầu bái sư, hãy chờ đợi!", Social.alert());
			// The request alone puts Minh in relation list 3, the master.
			assertEquals(Arrays.asList("Minh"), SocialHandlers.relationsOf(server, hero, 3));
			Harness.fire(906);
			Harness.tapChild(240, 1);
			Harness.waitUntil("master tab", () -> Social.shown(rows) == 1 && name(rows, 0).equals("Minh"), 10000);
			Harness.tap(rows.getJavaChild(0));
			Social.pick(11253);
			// Leaving asks in UI 14; event 2 confirms.
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			assertEquals("Hủy sư đồ thành công", Social.alert());
			assertEquals(Collections.emptyList(), SocialHandlers.relationsOf(server, hero, 3));

			// back on the friends tab, delete Lan
			Harness.fire(905);
			Harness.tapChild(240, 1);
			Harness.waitUntil("friends again", () -> Social.shown(rows) == 2, 10000);
			Harness.tap(rows.getJavaChild(name(rows, 0).equals("Lan") ? 0 : 1));
			Social.pick(11011);
			assertEquals("Xóa bạn thành công!", Social.alert());
			// Minh stays in the friends list because he was added as a friend before he became
			// master.
			assertEquals(Arrays.asList("Minh"), SocialHandlers.relationsOf(server, hero, 0));
			Harness.waitUntil("Lan gone", () -> Social.shown(rows) == 1, 10000);
			// Deleting is one-sided: Lan's list still holds Hero.
			assertTrue(SocialHandlers.relationsOf(server, Social.character(server, "Lan"), 0).contains("Hero"));
		} finally {
			server.close();
		}
	}

	static void addFriend(String name) {
		Harness.fire(6005);
		Harness.waitForm(10000);
		Harness.type(0, name);
		Harness.command("Đồng ý");
	}

	static String name(GWindow rows, int i) {
		Model m = (Model) rows.getJavaChild(i).getObj();
		// A row without a Model gives "", so the waits that compare names keep polling instead of
		// failing.
		return m == null ? "" : m.getName();
	}
}
