package com.hz.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.Bot;
import com.hz.Harness;
import com.hz.actor.ListPlayer;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;

import org.junit.Test;

import stub.gameserver.CountryHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * Invitation: the king opens the player menu of another player (a second client of the stand-in) as the
 * nearby list does and invites him (11004, 15010); the other says yes to the invitation (push 10508) and is a
 * commoner of the country (push 15035); inviting him again is refused with a chat line.
 */
public class CountryInviteTest {

	@Test
	public void invitesAnotherPlayer() throws Exception {
		GameServer server = Harness.startServer();
		// The character exists before the second client logs in, so that client can play it by id.
		State.Character guest = server.state.newCharacter(server.state.register("guest1", "secret1"), "Khach");
		try (Bot other = new Bot("guest1", "secret1", guest.id)) {
			// The other is in the world before the king founds his country.
			Harness.waitUntil("the other in the world", () -> other.received.contains(2), 10000);
			State.Character hero = CountryTest.foundCountry(server, "inviter1", "MoiKhach");
			// The invitation is opened from the other's model, which must be on the client's map.
			Harness.waitUntil("the other on the map", () -> GameWorld.getModel(guest.id) != null, 20000);

			invite(guest.id);
			Harness.waitUntil("the invitation at the other", () -> other.received.contains(10508), 10000);
			Harness.waitUntil("the chat line", () -> chatHas("Đã gửi lời mời"), 10000);
			// Sending the invitation alone changes nothing on the server.
			assertNull(CountryHandlers.countryName(guest));
			other.answer(true);
			Harness.waitUntil("the other told of its country", () -> other.received.contains(15035), 10000);
			assertEquals("MoiKhach", CountryHandlers.countryName(guest));
			// The newcomer gets rank 7, the commoner's.
			assertEquals(7, CountryHandlers.rank(guest));
			Harness.waitUntil("the answer in the chat", () -> chatHas("đã nhận lời mời"), 10000);

			invite(guest.id);
			Harness.waitUntil("the refusal in the chat", () -> chatHas("đã có quốc gia"), 10000);
		} finally {
			server.close();
		}
	}

	/** Opens the player menu (UI 13) of the character of this id as the nearby list does and taps the invitation. */
	static void invite(int id) {
		// The player menu is opened only from the world, with no UI on top.
		Harness.waitUntil("no UI open", () -> Harness.topType() == -1, 10000);
		ListPlayer.doShowPlayerMenu(WorldPanel.gameworldPanelUI, GameWorld.getModel(id), ListPlayer.UI_INTO_NEAR_LIST);
		Harness.waitTopUI(13, 10000);
		String entry = GameText.getText(GameText.TI_INVITE_COUNTRY);
		// The entry may show late, so its index is looked up again on each poll.
		Harness.waitUntil("entry " + entry, () -> index(entry) >= 0, 10000);
		Harness.tapChild(2, index(entry));
	}

	static int index(String text) {
		// This returns -1 while widget 2 is missing or not yet a window.
		if (!(Harness.widget(2) instanceof GWindow)) {
			return -1;
		}
		GWindow window = (GWindow) Harness.widget(2);
		for (int i = 0; i < window.getChildNum(); i++) {
			// Only label children are compared; other children are skipped.
			if (window.getJavaChild(i) instanceof GLabel && text.equals(((GLabel) window.getJavaChild(i)).getText())) {
				return i;
			}
		}
		return -1;
	}

	static boolean chatHas(String text) {
		for (Object o : ChatMsg.allChatMsg) {
			// String.valueOf turns a null text into "null" instead of throwing.
			if (String.valueOf(((ChatMsg) o).getText()).contains(text)) {
				return true;
			}
		}
		return false;
	}
}
