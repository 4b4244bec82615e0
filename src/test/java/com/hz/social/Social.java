package com.hz.social;

import com.hz.Harness;
import com.hz.actor.NPC;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.map.GameMap;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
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
		Vector items = (Vector) menu.getGWindowByEventType(2).getObj();
		int index = items.indexOf(Integer.valueOf(menuId));
		if (index < 0) {
			throw new AssertionError("the player menu has no entry " + menuId + ": " + items);
		}
		Harness.tapChild(2, index);
	}

	/**
	 * Talks to the NPC of this id as a user does: taps where it stands (walking there first) until
	 * a UI opens.
	 */
	static void talkTo(int id) {
		long end = System.currentTimeMillis() + 40000;
		while (System.currentTimeMillis() < end) {
			NPC npc = GameWorld.getNpcByID(id);
			if (npc == null) {
				throw new AssertionError("no NPC " + id + "; " + Harness.state());
			}
			int x = npc.getPx() + GameMap.offsetLeftX + GameMap.GRID_HALF_WIDTH;
			int y = npc.getPy() + GameMap.offsetTopY + GameMap.GRID_HALF_HEIGHT;
			Harness.tap(Math.max(40, Math.min(GameCanvas.SCREEN_WIDTH - 80, x)),
					Math.max(60, Math.min(GameCanvas.SCREEN_HEIGHT - 80, y)));
			long wait = System.currentTimeMillis() + 8000;
			while (System.currentTimeMillis() < wait && Harness.topType() == -1) {
				Harness.sleep(100);
			}
			// another NPC that stood in the way answered: leave it and tap again
			UIHandler top = UIHandler.getTopUI();
			GWidget title = top == null ? null : top.getGWidgetByEventType(1);
			if (top != null && top.getType() == 46 && title instanceof GLabel
					&& !npc.getName().equals(((GLabel) title).getText())) {
				Harness.fire(998);
				Harness.waitUntil("the other NPC left", () -> Harness.topType() == -1, 10000);
				continue;
			}
			if (top != null) {
				return;
			}
		}
		throw new AssertionError("NPC " + id + " never answered; " + Harness.state());
	}

	/** Waits for an alert (UI 7), returns its text and closes it. */
	static String alert() {
		UIHandler alert = Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
		String text = ((GTextArea) alert.getGWidgetByEventType(3)).getText();
		Harness.fire(998);
		Harness.waitUntil("the alert closed", () -> UIHandler.getTopUI() != alert, 10000);
		return text;
	}

	/** A window's children that show, as the tests see the rows of a list. */
	static int shown(GWindow w) {
		int n = 0;
		for (int i = 0; i < w.getChildNum(); i++) {
			if (w.getJavaChild(i).isShow() && w.getJavaChild(i).getObj() != null) {
				n++;
			}
		}
		return n;
	}
}
