package com.hz.account;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameStore;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/**
 * Settings: from the left soft key's hot menu and from the system menu (UI 87) to the settings
 * (UI 88 with UI 108's tab); saving in the
 * world sends 11006, and the next world entry brings the settings back; before a log-in they are
 * kept on the phone only.
 */
public class SettingsTest {

	/** Settings bits: an option's bit is its event less 10050 (UIHandler.setSettingIndex). */
	private static final int JOIN_REJECT = 1 << (10052 - 10050);
	/**
	 * Each option sets one bit of the settings: 10074 - 10050 = 24, so PLAYERS_OFF is 1 << 24 and
	 * JOIN_REJECT is 1 << 2 = 4.
	 */
	private static final int PLAYERS_OFF = 1 << (10074 - 10050);
	private static final int NAMES_OFF = 1 << (10071 - 10050);

	@Test
	public void savedInTheWorldAndBeforeLogIn() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "setter1");
			// the hot menu of the left soft key leads there too: System, then the settings
			Harness.key(-6);
			Harness.waitTopUI(UIHandler.TYPE_CHOICE_MENU, 10000);
			choose("System");
			// The hot menu and the System menu are both choice menus, so the type alone can't tell
			// them apart; the entry's text can.
			Harness.waitUntil("the System menu", () -> Harness.topType() == UIHandler.TYPE_CHOICE_MENU && hasChoice("Cài đặt"), 10000);
			choose("Cài đặt");
			Harness.waitTopUI(UIHandler.TYPE_SETTING_SET, 10000);
			// The back key leaves the settings unchanged, since nothing was fired yet; the system
			// menu's own entry is tried next.
			Harness.key(-7);
			Harness.menu(11202);
			Harness.waitTopUI(UIHandler.TYPE_SETTING_SYSTEM, 10000);
			Harness.tap(entry("Cài đặt"));
			Harness.waitTopUI(UIHandler.TYPE_SETTING_SET, 10000);
			Harness.fire(10052);
			Harness.fire(8807);
			Harness.fire(10074);
			// Leaving changed settings in the world asks for a confirm, and 2 accepts it.
			Harness.key(-7);
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			// This is an exact match, so the character must start with no other bit set; it is
			// polled because the value comes back from the server.
			Harness.waitUntil("the settings saved", () -> GameWorld.myPlayer.getSetting() == (JOIN_REJECT | PLAYERS_OFF), 10000);
			// the server keeps them: the character brings them back into the world
			Harness.menu(11228);
			Harness.waitStage(6, 20000);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_LIST, 10000);
			Harness.fire(3);
			Harness.waitStage(20, 30000);
			assertEquals(JOIN_REJECT | PLAYERS_OFF, GameWorld.myPlayer.getSetting());

			// before a log-in: the login menu's settings change only what the phone keeps
			Harness.menu(11231);
			Harness.waitTopUI(UIHandler.TYPE_LOGIN_MENU, 20000);
			// Read first, so the check covers only the bit added here, whatever the phone kept
			// before.
			int before = GameStore.getGameSetting();
			Harness.open(11256, UIHandler.TYPE_SETTING_SET, 10000);
			Harness.fire(8807);
			Harness.fire(10071);
			// Before a log-in, the back key returns with no confirm, unlike in the world.
			Harness.key(-7);
			Harness.waitTopUI(UIHandler.TYPE_LOGIN_MENU, 10000);
			assertEquals(before | NAMES_OFF, GameStore.getGameSetting());
		} finally {
			server.close();
		}
	}

	/** Taps the entry of the shown choice menu (UI 16) with this text. */
	private static void choose(String text) {
		// Widget 2 is the shown choice menu's list; each entry is a label.
		GWindow list = (GWindow) Harness.widget(2);
		for (int i = 0; i < list.getChildNum(); i++) {
			if (text.equals(((GLabel) list.getJavaChild(i)).getText())) {
				Harness.tap(list.getJavaChild(i));
				return;
			}
		}
		// Failing here stops the test at once, rather than letting a later wait time out.
		throw new AssertionError("no entry " + text + " in the choice menu");
	}

	private static boolean hasChoice(String text) {
		GWindow list = (GWindow) Harness.widget(2);
		// The list may not be shown yet while polling, so a null list gives false and the wait
		// goes on.
		for (int i = 0; list != null && i < list.getChildNum(); i++) {
			if (text.equals(((GLabel) list.getJavaChild(i)).getText())) {
				return true;
			}
		}
		return false;
	}

	/** The system menu's entry with this text. */
	static GWidget entry(String text) {
		GWindow list = (GWindow) Harness.widget(8702);
		for (int i = 0; i < list.getChildNum(); i++) {
			// Entries are matched on their object, not a label's text.
			if (text.equals(list.getJavaChild(i).getObj())) {
				return list.getJavaChild(i);
			}
		}
		throw new AssertionError("no entry " + text + " in the system menu");
	}
}
