package com.hz.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Bot;
import com.hz.Harness;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.TravelHandlers;

/**
 * Invitations of another player (push 10508) are answered in their confirm (10508) or
 * later from the event list (menu 11249, UI 104), and the inviter hears the answer (10509); the
 * game notice an operator has posted (block 65536 of entering, shown then and by menu 11227) and
 * the local notices of menus 11261 and 11317.
 */
public class EventsTest {

	@Test
	public void answersInvitationsAndShowsNotices() throws Exception {
		GameServer server = Harness.startServer();
		State.Character other = server.state.newCharacter(server.state.register("inviter", "secret1"), "Lữ Khách");
		// The server's callback adds answers while the test polls the size, so the list must be
		// safe across threads.
		List<Boolean> answers = new CopyOnWriteArrayList<>();
		try {
			// Posted before entering, so the notice arrives with entering and its window (UI 7)
			// opens at once.
			TravelHandlers.postNotice(server, "Bảo trì lúc 23 giờ.");
			State.Character c = Harness.enterWorld(server, "invitee");
			Harness.waitTopUI(7, 10000);
			assertEquals("Bảo trì lúc 23 giờ.", GameCanvas.gameNotice);
			Harness.fire(998);
			try (Bot bot = new Bot("inviter", "secret1", other.id)) {
				Harness.waitUntil("the other in the world", () -> other.mapId == 1, 10000);
				Harness.menu(11232);
				Harness.waitUntil("the other in view", () -> GameWorld.getModel(other.id) != null, 15000);

				// a team invitation, declined in its confirm
				assertTrue(TravelHandlers.invite(server, other, c, 1, "Cùng đi săn nhé!", answers::add));
				Harness.waitTopUI(14, 10000);
				// Event 3 declines, so the first answer recorded is false.
				Harness.fire(3);
				Harness.waitUntil("the refusal at the server", () -> answers.size() == 1, 10000);
				assertEquals(false, answers.get(0));
				Harness.waitUntil("the inviter told", () -> bot.received.contains(10509), 10000);

				// a country invitation: its confirm put away, then accepted from the event list
				assertTrue(TravelHandlers.invite(server, other, c, 4, "Vào nước Đông Hải", answers::add));
				Harness.waitTopUI(14, 10000);
				// Key -7 closes the confirm without answering. No answer is recorded and the
				// invitation stays in the event list.
				Harness.key(-7);
				Harness.waitUntil("the confirm put away", () -> Harness.topType() == -1, 10000);
				Harness.menu(11249);
				Harness.waitTopUI(104, 10000);
				Harness.waitUntil("the invitation listed", () -> Travel.entries(10401).size() == 1, 10000);
				assertTrue(Travel.entries(10401).get(0).contains("Lữ Khách"));
				assertTrue("the invitation drawn", Harness.drawn(((GWindow) Harness.widget(10401)).getJavaChild(0)));
				Harness.tapChild(10401, 0);
				Harness.waitTopUI(14, 10000);
				// Event 2 accepts; it is the second answer, true.
				Harness.fire(2);
				Harness.waitUntil("the acceptance at the server", () -> answers.size() == 2, 10000);
				assertEquals(true, answers.get(1));
				Harness.waitTopUI(104, 10000);
				// An answered invitation leaves the list.
				Harness.waitUntil("the list emptied", () -> Travel.entries(10401).isEmpty(), 10000);
				Harness.fire(998);
			}

			for (int menu : new int[] { 11227, 11261, 11317 }) {
				// Waits for no UI first so each menu opens on the world, not over the last notice.
				Harness.waitUntil("no UI", () -> Harness.topType() == -1, 10000);
				Harness.menu(menu);
				Harness.waitTopUI(7, 10000);
				Harness.fire(998);
			}
		} finally {
			server.close();
		}
	}
}
