package com.hz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GTextArea;
import com.hz.main.GameForm;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * The safe lock (menu 11288): set it (11043); a guarded action (the ID card, menu 11337) asks for
 * it first (10009) and a wrong code is refused; changing it with a wrong old code is refused
 * (11044); removing it with the right one works (11045).
 */
public class SafeLockTest {

	@Test
	public void setGuardChangeRemove() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "locker1");
			State.Account account = server.state.find("locker1");
			// Entry 1 sets the lock while none is set. Once one is set, the same entry changes it.
			lockMenu(1, "Cài khóa an toàn");
			Harness.type(0, "1234");
			Harness.command("Đồng ý");
			closeAlert("1234");
			assertEquals("1234", account.safeLock);

			Harness.menu(11337);
			verify("9999");
			closeAlert("không đúng");
			Harness.menu(11337);
			verify("1234");
			// Once the right code is given, the check form gives way to the guarded form, whose
			// title doesn't start with "Khóa".
			Harness.waitUntil("the ID card form", () -> GameForm.currentForm != null
					&& GameForm.currentForm.getTitle() != null && !GameForm.currentForm.getTitle().startsWith("Khóa"), 10000);
			Harness.command("Trở về");

			lockMenu(1, "Sửa khóa an toàn");
			Harness.type(0, "0000");
			Harness.type(1, "5678");
			Harness.command("Đồng ý");
			closeAlert("không đúng");
			// A wrong old code leaves the stored lock as it was.
			assertEquals("1234", account.safeLock);

			lockMenu(2, "Hủy khóa an toàn");
			Harness.type(0, "1234");
			Harness.command("Đồng ý");
			closeAlert("thành công");
			assertNull(account.safeLock);
		} finally {
			server.close();
		}
	}

	/** Opens the safe-lock menu (UI 16) and picks its entry at index, which opens the form titled so. */
	private static void lockMenu(int index, String title) {
		Harness.menu(11288);
		Harness.waitTopUI(UIHandler.TYPE_CHOICE_MENU, 10000);
		// a tap the busy game loop let pass is tapped again
		Harness.waitUntil("the form " + title, () -> {
			if (Harness.topType() == UIHandler.TYPE_CHOICE_MENU) {
				Harness.tapChild(2, index);
				// The pause lets a tap take effect, so the entry isn't tapped twice.
				Harness.sleep(1000);
			}
			return GameForm.currentForm != null && GameForm.currentForm.getTitle().startsWith(title);
		}, 20000);
	}

	/**
	 * Waits for the safe-lock check form, which comes before the guarded action, and gives it the
	 * code.
	 */
	private static void verify(String code) {
		Harness.waitUntil("the safe-lock check", () -> GameForm.currentForm != null
				&& "Khóa an toàn".equals(GameForm.currentForm.getTitle()), 10000);
		Harness.type(0, code);
		Harness.command("Đồng ý");
	}

	/** Waits for the alert whose text has this part, and closes it. */
	private static void closeAlert(String part) {
		Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
		String text = ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText();
		assertTrue(text, text.contains(part));
		Harness.fire(998);
	}
}
