/*
 * Drives the assistant through two flows. It takes the player on an auto-walk to a mission's NPC,
 * and it lights up when a bot player chats the character up. The character then chats the bot back
 * through the nearby list's player menu. The assistant's news entry afterwards lists the admirer,
 * and the glint is cleared.
 */
package com.hz.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.Bot;
import com.hz.Harness;
import com.hz.actor.Player;
import com.hz.core.ChatUp;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.TravelHandlers;

/**
 * The assistant (menu 11318, 11077, UI 46) leads to a mission to take (auto path 10518 to
 * its NPC); another player's chat-up (11111) lights it (push 11110) and its list (11113, UI 161)
 * shows who; it chats up the other back from the nearby list's player menu (UI 73, UI 13).
 */
public class AssistantTest {

	@Test
	public void guidesToAMissionAndShowsChatUps() throws Exception {
		GameServer server = Harness.startServer();
		// The admirer is registered before the try, so the server holds it when the bot logs in
		// later.
		State.Character other = server.state.newCharacter(server.state.register("admirer", "secret1"), "Lữ Khách");
		try {
			State.Character c = Travel.enterWorld(server, "helped", 3);
			Player me = GameWorld.myPlayer;

			Harness.menu(11318);
			Travel.waitUI(UIHandler.TYPE_MISSION, 15, 10000);
			Travel.tapEntry(6, "Đi nhận nhiệm vụ");
			// The wait ends either on the mission UI opening or on the player stopping within two
			// tiles (Manhattan distance) of (3, 2). The assert that follows allows three, for the
			// case where the UI cut the walk short.
			Harness.waitUntil("the walk to the village head", () -> Harness.topType() == UIHandler.TYPE_MISSION
					|| Math.abs(me.getGx() - 3) + Math.abs(me.getGy() - 2) <= 2 && !me.isAutoMove(), 30000);
			assertTrue(Math.abs(me.getGx() - 3) + Math.abs(me.getGy() - 2) <= 3);
			// Each poll presses key -7 while any UI is open, closing stacked UIs one by one until
			// none is left.
			Harness.waitUntil("no UI", () -> {
				if (Harness.topType() != -1) {
					Harness.key(-7);
				}
				return Harness.topType() == -1;
			}, 10000);

			// Try-with-resources closes the bot before the assistant's list is checked.
			try (Bot bot = new Bot("admirer", "secret1", other.id)) {
				Harness.waitUntil("the other in the world", () -> other.mapId == 1, 10000);
				bot.chatUp(c.id);
				Harness.waitUntil("the assistant lit (11110)", () -> ChatUp.isShowGlint, 10000);

				// and back, from the nearby list's player menu (menu 11210, UI 73, UI 13)
				Harness.menu(11232);
				Harness.waitUntil("the other in view", () -> GameWorld.getModel(other.id) != null, 15000);
				Harness.menu(11210);
				GWindow rows = Harness.waitTopUI(73, 10000).getGWindowByEventType(7302);
				Harness.waitUntil("the other listed", () -> Travel.row(rows, "Lữ Khách") >= 0, 10000);
				Harness.tap(rows.getJavaChild(Travel.row(rows, "Lữ Khách")));
				Travel.pick(11346);
				Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
				Harness.fire(998);
				Harness.waitUntil("the other lit (11110)", () -> bot.received.contains(11110), 10000);
				// The server records the character as the sender of the other's first visit.
				assertEquals(c, TravelHandlers.progress(other).visits.get(0).from);
				Harness.waitUntil("no UI", () -> {
					if (Harness.topType() != -1) {
						Harness.key(-7);
					}
					return Harness.topType() == -1;
				}, 10000);
			}
			Harness.menu(11318);
			Travel.waitUI(UIHandler.TYPE_MISSION, 15, 10000);
			Travel.tapEntry(6, "Đạp Tiên(Tin mới)");
			Harness.waitTopUI(161, 10000);
			GWindow list = (GWindow) Harness.widget(16101);
			// Exactly one chat-up is listed, the admirer's.
			Harness.waitUntil("the chat-up listed", () -> list.getChildNum() == 1, 10000);
			assertEquals("Lữ Khách", ((ChatUp) list.getJavaChild(0).getObj()).player.getName());
			assertTrue("the chat-up drawn", Harness.drawn(list.getJavaChild(0)));
			assertTrue("the picked chat-up framed", list.getJavaChild(0).getFocusColorTable()[0] != -1);
			// Opening the list turns the glint off.
			assertFalse(ChatUp.isShowGlint);
			assertFalse(TravelHandlers.progress(c).visits.isEmpty());
			Harness.fire(998);
		} finally {
			server.close();
		}
	}
}
