package com.hz.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.Model;
import com.hz.core.Photo;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.rewards.Screens;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/**
 * Photos and the player card: the camera (menu 11245, the platform's stand-in) hands back a
 * picture that is uploaded to the photo server (type 1, a POST); one's album (menu 11222, 11019,
 * photo server 3, UI 86) shows it; an up vote (11016) counts once and a second is refused; a
 * comment (11017) shows in the comments (UI 83, photo server 5); the albums list (menu 11221,
 * 11020, UI 84) names the owner; viewing the photo (UI 85, photo server 4) and deleting it
 * (11015); the card (menu 11036, 11022, UI 94).
 */
public class PhotoTest {

	@Test
	public void uploadsVotesCommentsAndDeletes() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "photo1");
			Harness.menu(11245);
			Harness.waitForm(20000);
			Harness.command("Tải lên");
			assertEquals("Hình đã upload thành công!", Screens.alert());

			Harness.menu(11222);
			Harness.waitTopUI(86, 30000);
			assertEquals("Album", ((GLabel) Harness.widget(8601)).getText());
			GWindow photos = (GWindow) Harness.widget(8602);
			assertEquals(1, photos.getChildNum());
			Photo photo = (Photo) photos.getJavaChild(0).getObj();
			assertNotNull(photo.viewImage);
			Harness.fire(11031);
			Harness.waitUntil("one up vote", () -> UIHandler.getTopUI().getUIObject().getPhoto().getCountTop() == 1, 20000);
			Harness.fire(11031);
			assertEquals("Mi đã bình chọn album này rồi!", Screens.alert());
			Harness.fire(11034);
			Harness.type(0, "Đẹp quá");
			Harness.command("Đồng ý");
			Harness.waitUntil("one comment", () -> UIHandler.getTopUI().getUIObject().getPhoto().getCountComment() == 1, 20000);
			Harness.open(11035, 83, 30000);
			String comment = ((GTextArea) ((GWindow) Harness.widget(8303)).getJavaChild(0)).getText();
			assertTrue(comment, comment.contains("Hero") && comment.contains("Đẹp quá"));
			closeTop();

			closeTop();
			Harness.menu(11221);
			Harness.waitTopUI(84, 30000);
			GWindow owners = (GWindow) Harness.widget(8403);
			Harness.waitUntil("the owner listed", () -> owners.getJavaChild(0).getObj() != null, 20000);
			assertEquals("Hero", ((Model) owners.getJavaChild(0).getObj()).getName());
			Harness.tap(((com.hz.gui.GContainer) owners.getJavaChild(0)).getJavaChildByEvent(8405));
			UIHandler album = Harness.waitTopUI(86, 30000);
			Harness.fire(11030);
			UIHandler view = Harness.waitTopUI(85, 30000);
			assertEquals(photo.id, view.getUIObject().getPhoto().id);
			assertNotNull(view.getUIObject().getPhoto().viewImage);
			Harness.fire(11029);
			Harness.waitUntil("back in the album", () -> UIHandler.getTopUI() == album, 20000);
			assertEquals(0, ((GWindow) album.getGWidgetByEventType(8602)).getChildNum());
			while (Harness.topType() != -1) {
				closeTop();
			}

			Harness.menu(11036);
			Harness.waitTopUI(94, 30000);
			assertEquals("Hero", ((GLabel) Harness.widget(9405)).getText());
		} finally {
			server.close();
		}
	}

	private static void closeTop() {
		UIHandler top = UIHandler.getTopUI();
		Harness.fire(998);
		Harness.waitUntil("closed", () -> UIHandler.getTopUI() != top, 10000);
	}
}
