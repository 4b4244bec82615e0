package com.hz.social;

import com.hz.Harness;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import java.util.Vector;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/** Helpers of this package's tests: the stand-in's characters, player menus and alerts. */
final class Social {

	private Social() {
	}

	/** A character the stand-in plays (SocialHandlers makes Lan, Minh and Hoa at its start). */
	static State.Character character(GameServer server, String name) {
		// Looked up by name among that account's characters; the first with that name wins.
		for (State.Character c : server.state.find("~stand-in cast").characters) {
			if (c.name.equals(name)) {
				return c;
			}
		}
		throw new AssertionError("no stand-in character " + name);
	}

	/** In the open player menu (UI 13), taps the entry that runs menuId. */
	static void pick(int menuId) {
		pick(UIHandler.TYPE_TITLE_CHOICE_MENU, menuId);
	}

	/** In the open menu of uiType (13 or the choice menu 16), taps the entry that runs menuId. */
	static void pick(int uiType, int menuId) {
		UIHandler menu = Harness.waitTopUI(uiType, 10000);
		// The menu window's object is a Vector of menu ids in row order, so the id's index is the
		// row to tap.
		Vector items = (Vector) menu.getGWindowByEventType(2).getObj();
		int index = items.indexOf(Integer.valueOf(menuId));
		if (index < 0) {
			throw new AssertionError("the player menu has no entry " + menuId + ": " + items);
		}
		Harness.tapChild(2, index);
	}

	/** Waits for an alert (UI 7), returns its text and closes it. */
	static String alert() {
		UIHandler alert = Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
		String text = ((GTextArea) alert.getGWidgetByEventType(3)).getText();
		Harness.fire(998);
		// Waiting for the top UI to change keeps the next waitTopUI from finding this same alert.
		Harness.waitUntil("the alert closed", () -> UIHandler.getTopUI() != alert, 10000);
		return text;
	}

	/** A window's children that show, as the tests see the rows of a list. */
	static int shown(GWindow w) {
		int n = 0;
		for (int i = 0; i < w.getChildNum(); i++) {
			// Hidden rows and rows without an object are empty slots and are not counted.
			if (w.getJavaChild(i).isShow() && w.getJavaChild(i).getObj() != null) {
				n++;
			}
		}
		return n;
	}
}
