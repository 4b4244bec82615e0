package com.hz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GTextArea;
import com.hz.ui.UIHandler;

import javax.microedition.lcdui.Alert;

import org.junit.Test;
import org.microemu.MIDletBridge;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * Account security: binding a phone (11258: 10011, 10008; a bad number is refused by the form), the
 * password change (11259 → 11270, 10006; a wrong old password is refused by the form), the invite
 * code (11340, 16018), the version check (11262, 5000); then before a log-in, on the login menu:
 * the password reset (11264, 5009), finding the account (11265, 5010) and cancelling the binding
 * (11266, 5011); then a friend's log-in enters the invite code at the code NPC (shop 10007, 16006).
 */
public class AccountSecurityTest {

	@Test
	public void bindChangeResetFindCancel() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "secure1");
			State.Account account = server.state.find("secure1");

			Harness.menu(11258);
			// Twelve characters with letters in them: the form's own check refuses this number.
			form("0123456789ab");
			formRefused();
			form("0912345678");
			closeAlert("0912345678");
			// With a phone already bound, this menu shows an alert naming the number instead of
			// the form.
			Harness.menu(11258);
			closeAlert("đã đăng kí số điện thoại 0912345678");

			Harness.menu(11259);
			Harness.waitTopUI(UIHandler.TYPE_CHOICE_MENU, 10000);
			// Entry 0 of the choice menu opens the password change form.
			Harness.tapChild(2, 0);
			form("secure1", "wrong12", "newpass1", "newpass1");
			formRefused();
			form("secure1", "secret1", "newpass1", "newpass1");
			closeAlert("thành công");
			assertEquals("newpass1", account.password);

			Harness.menu(11340);
			// The code must be read before the alert is closed. If the text doesn't match the
			// pattern, the whole text is returned unchanged.
			String code = alertText().replaceAll("(?s).*Code mời của bạn: (\\w+).*", "$1");
			closeAlert("Code mời của bạn: M");
			Harness.menu(11262);
			closeAlert("bản mới nhất");

			Harness.menu(11231);
			Harness.waitTopUI(UIHandler.TYPE_LOGIN_MENU, 20000);
			Harness.fire(11264);
			form("secure1", "0912345678");
			closeAlert("hãy đợi thông báo");
			// The reset gave the account a new password, so the cancel form below reads it from
			// the server state.
			assertNotEquals("newpass1", account.password);
			Harness.fire(11265);
			form("0912345678");
			closeAlert("hãy đợi thông báo");
			Harness.fire(11266);
			form("secure1", account.password);
			closeAlert("hãy đợi thông báo");

			// a friend enters the invite code at the code NPC (shop 10007, 16006): a wrong one is refused
			server.state.newCharacter(server.state.register("friend1", "secret1"), "Friend");
			Harness.fire(1);
			form("friend1", "secret1");
			Harness.fire(7);
			Harness.waitStage(8, 20000);
			Harness.tapChild(21411, 0);
			Harness.waitTopUI(UIHandler.TYPE_CHOICE_MENU, 10000);
			Harness.tapChild(2, 1);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_LIST, 20000);
			Harness.fire(3);
			// Waits for stage 20 before talking to the NPC.
			Harness.waitStage(20, 30000);
			enterCode("M0");
			closeAlert("Mã không đúng");
			enterCode(code);
			closeAlert("nhận thưởng");
		} finally {
			server.close();
		}
	}

	/** Talks to the code NPC (100), picks its entry and types the code. */
	private static void enterCode(String code) {
		// Waits until no UI is open, so that the talk to the NPC isn't taken by a leftover alert
		// or menu.
		Harness.waitUntil("the world", () -> Harness.topType() == -1, 10000);
		Harness.talkToFirstEntry(100);
		form(code);
	}

	/** Fills the shown form's text fields in order and confirms it. */
	static void form(String... values) {
		Harness.waitForm(20000);
		for (int i = 0; i < values.length; i++) {
			Harness.type(i, values[i]);
		}
		Harness.command("Đồng ý");
		// Gives the confirmed form time to go away before the next wait.
		Harness.sleep(300);
	}

	/** The form's own check refused what was typed: its alert is shown over it; OK goes back to it. */
	static void formRefused() {
		// This is an LCDUI Alert shown over the form, not the game's tips UI (TYPE_TIPS_INFO).
		// Only the form's own check is passed through here.
		Harness.waitUntil("the form's alert", () -> MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() instanceof Alert, 10000);
		Harness.command("OK");
		Harness.waitForm(10000);
	}

	/** Waits for an alert and returns its text. */
	static String alertText() {
		Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 20000);
		return ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText();
	}

	/** Waits for the alert whose text has this part, and closes it. */
	static void closeAlert(String part) {
		String text = alertText();
		assertTrue(text, text.contains(part));
		// Event 998 closes the tips alert.
		Harness.fire(998);
	}
}
