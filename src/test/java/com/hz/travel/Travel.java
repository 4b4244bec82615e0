package com.hz.travel;

import com.hz.Harness;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import stub.gameserver.GameServer;
import stub.gameserver.State;

import java.util.ArrayList;
import java.util.List;

/** Steps of this package's tests: reading and tapping the entries of a window. */
final class Travel {

	private Travel() {
	}

	/** Starts the client on a phone that has not done the tutorial (GameStore's guide setting 2 cleared, see Harness.start). */
	static void newPhone() {
		Harness.start();
		com.hz.main.GameStore.setGuideSetting(false, 2);
	}

	/**
	 * On entering a map whose village head offers a mission, on a new phone: closes the two welcome
	 * alerts of the tutorial's start (GameWorld.setGuide 1) by a tap in the box, as their "(Chạm tiếp tục)"
	 * says, the greeting first.
	 */
	static void closeWelcome() {
		for (String start : new String[] { "Chào mừng đến Phong Vân Truyền Kỳ", "Thử chạm" }) {
			Harness.waitUntil("the alert '" + start + "'", () -> Harness.topType() == 7
					&& ((com.hz.gui.GTextArea) Harness.widget(3)).getText().startsWith(start), 20000);
			UIHandler alert = UIHandler.getTopUI();
			Harness.tapUntil(Harness.widget(2), () -> UIHandler.getTopUI() != alert);
		}
		Harness.waitUntil("the world", () -> Harness.topType() == -1, 10000);
	}

	/** As Harness.enterWorld, with a character of this level. */
	static State.Character enterWorld(GameServer server, String user, int level) {
		State.Character c = server.state.newCharacter(server.state.register(user, "secret1"), "Hero");
		c.level = (short) level;
		Harness.loginToCharacterList(user, "secret1");
		Harness.waitTopUI(UIHandler.TYPE_PLAYER_LIST, 10000);
		Harness.fire(3);
		Harness.waitStage(20, 30000);
		Harness.waitUntil("the world panel", () -> com.hz.main.WorldPanel.gameworldPanelUI != null, 10000);
		if (level >= 3) {
			Harness.closeLoginLottery();
		}
		return c;
	}

	/** The texts of the labels (of the first label of each row, or the name of the mission a row shows) in the top UI's window of this event type. */
	static List<String> entries(int windowEvent) {
		List<String> texts = new ArrayList<>();
		GWidget w = Harness.widget(windowEvent);
		if (w instanceof GWindow) {
			GWindow window = (GWindow) w;
			for (int i = 0; i < window.getChildNum(); i++) {
				texts.add(text(window.getJavaChild(i)));
			}
		}
		return texts;
	}

	/** Waits until the top UI's window of this event type has an entry with this text, and taps it. */
	static void tapEntry(int windowEvent, String text) {
		Harness.waitUntil("entry '" + text + "' in window " + windowEvent, () -> entries(windowEvent).contains(text), 10000);
		Harness.tapChild(windowEvent, entries(windowEvent).indexOf(text));
	}

	/** Waits for the top UI of this type and sub type. */
	static UIHandler waitUI(int type, int subType, long timeoutMs) {
		Harness.waitUntil("UI " + type + " sub type " + subType,
				() -> Harness.topType() == type && UIHandler.getTopUI().getSubType() == subType, timeoutMs);
		return UIHandler.getTopUI();
	}

	/**
	 * Follows the tutorial's pointers after a guide mission is taken: guide 3 points at the
	 * mission list's button of the world panel (tapped), guide 4 at the mission's detail in the
	 * list (UI 37, tapped); ends on the mission's view (UI 46 sub type 9).
	 */
	static void followMissionGuide(String mission) {
		Harness.waitUntil("the pointer at the mission list's button (guide 3)",
				() -> GameWorld.guideType == GameWorld.GUIDE_MISSION_UI_OPEN, 10000);
		Harness.tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(11207));
		Harness.waitTopUI(37, 10000);
		Harness.waitUntil("the pointer at the mission's detail (guide 4)",
				() -> GameWorld.guideType == GameWorld.GUIDE_MISSION_DETAIL, 10000);
		Harness.waitUntil("the mission listed", () -> entries(1).contains(mission), 10000);
		Harness.tap(((com.hz.gui.GContainer) ((GWindow) Harness.widget(1)).getJavaChild(entries(1).indexOf(mission)))
				.getJavaChildByEvent(9));
		waitUI(UIHandler.TYPE_MISSION, 9, 10000);
	}

	/**
	 * On the view of a held mission (UI 46 sub type 9), taps its first button, the auto path to
	 * the NPC that takes it (10518), and waits until the character stands by that cell.
	 */
	static void walkToSubmit(int gx, int gy) {
		UIHandler view = UIHandler.getTopUI();
		Harness.tapChild(6, 0);
		Harness.waitUntil("the mission's view closed", () -> UIHandler.getTopUI() != view, 10000);
		com.hz.actor.Player me = GameWorld.myPlayer;
		Harness.waitUntil("the walk to " + gx + "," + gy, () -> Harness.topType() == UIHandler.TYPE_MISSION
				|| Math.abs(me.getGx() - gx) + Math.abs(me.getGy() - gy) <= 2 && !me.isAutoMove(), 30000);
	}

	/** The row of the player of this name in a list of players (the nearby list's window), or -1. */
	static int row(GWindow rows, String name) {
		for (int i = 0; i < rows.getChildNum(); i++) {
			Object m = rows.getJavaChild(i).getObj();
			if (m instanceof com.hz.actor.Model && ((com.hz.actor.Model) m).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/** In the open player menu (UI 13), taps the entry that runs menuId. */
	static void pick(int menuId) {
		UIHandler menu = Harness.waitTopUI(UIHandler.TYPE_TITLE_CHOICE_MENU, 10000);
		java.util.Vector<?> items = (java.util.Vector<?>) menu.getGWindowByEventType(2).getObj();
		Harness.tapChild(2, items.indexOf(Integer.valueOf(menuId)));
	}

	private static String text(GWidget w) {
		if (w.getObj() instanceof com.hz.core.Mission) {
			return ((com.hz.core.Mission) w.getObj()).name;
		}
		if (w instanceof GLabel) {
			return ((GLabel) w).getText();
		}
		if (w instanceof com.hz.gui.GContainer && ((com.hz.gui.GContainer) w).getChildNum() > 0) {
			return text(((com.hz.gui.GContainer) w).getJavaChild(0));
		}
		return "";
	}
}
