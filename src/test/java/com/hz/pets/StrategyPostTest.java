package com.hz.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.PlayerRaiders;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.ui.UIHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.PetHandlers;
import stub.gameserver.State;

/**
 * Strategy posts: the list with the job's star (menu 11332, UI 125, 16011), a post's comments
 * (UI 126, 16014) and writing one (16013; an empty one is not sent), its hero (UI 127, 16015), and
 * posting one's own (menu 11333, 16012).
 */
public class StrategyPostTest {

	@Test
	public void readsCommentsAndPosts() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "pets4");
			Menu.press(11332, () -> Harness.topType() == 125);
			UIHandler posts = Harness.waitTopUI(125, 20000);
			Harness.waitUntil("the posts", () -> names(posts).contains("Đạo Trưởng"), 10000);
			assertEquals("Kiếm Vương", ((GLabel) posts.getGWidgetByEventType(12514)).getText());
			// the comments of the second post: none yet; an empty one is not sent, a real one is
			Harness.tapChild(12501, names(posts).indexOf("Đạo Trưởng"));
			// The comment box is opened and sent with nothing typed; the comments window stays and
			// no note follows.
			Harness.fire(12509);
			UIHandler comments = Harness.waitTopUI(126, 20000);
			Harness.fire(12605);
			Harness.command(GameText.getText(23));
			Harness.waitTopUI(126, 10000);
			Harness.fire(12605);
			Harness.type(0, "Hay lắm");
			Harness.command(GameText.getText(23));
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.fire(998);
			// Exactly one comment means the empty try sent nothing.
			assertEquals(1, PetHandlers.commentCount("Đạo Trưởng"));
			GTextArea first = (GTextArea) ((GWindow) comments.getGWidgetByEventType(12601)).getJavaChild(0);
			// The new comment shows in the first text area, prefixed with the writer's name.
			Harness.waitUntil("the new comment", () -> first.getText().contains("Hero: Hay lắm"), 10000);
			Harness.key(-7);
			// the star's hero
			Harness.waitTopUI(125, 10000);
			Harness.fire(12524);
			UIHandler hero = Harness.waitTopUI(127, 20000);
			assertEquals("Kiếm Vương", ((GLabel) hero.getGWidgetByEventType(UIHandler.EVENT_PLAYER_INFO_NAME)).getText());
			Harness.key(-7);
			Harness.waitTopUI(125, 10000);
			Harness.key(-7);
			// one's own post
			Menu.press(11333, () -> com.hz.main.GameForm.currentForm != null);
			Harness.type(0, "Nhanh Nhẹn Đánh Trước");
			Harness.command(GameText.getText(23));
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.fire(998);
			assertTrue(PetHandlers.hasPost(c));
		} finally {
			server.close();
		}
	}

	/** The names the rows of the post list show. */
	static List<String> names(UIHandler posts) {
		GWindow rows = posts.getGWindowByEventType(12501);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < rows.getChildNum(); i++) {
			Object obj = rows.getJavaChild(i).getObj();
			// Rows without a PlayerRaiders give "", so indexes stay aligned with the window's
			// children; the tapChild call relies on that.
			names.add(obj instanceof PlayerRaiders ? ((PlayerRaiders) obj).pname : "");
		}
		return names;
	}
}
