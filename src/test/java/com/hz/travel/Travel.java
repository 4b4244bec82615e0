package com.hz.travel;

import com.hz.Harness;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.map.GameMap;
import com.hz.ui.UIHandler;

import stub.gameserver.GameServer;
import stub.gameserver.State;

import java.util.ArrayList;
import java.util.List;

/** Steps of this package's tests: tapping a map cell, reading and tapping the entries of a window. */
final class Travel {

	private Travel() {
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
		return c;
	}

	/** Taps the middle of map cell (x, y), as a finger taps an NPC or a place to walk to. */
	static void tapCell(int x, int y) {
		Harness.tap(x * GameMap.GRID_WIDTH + GameMap.offsetLeftX + GameMap.GRID_HALF_WIDTH,
				y * GameMap.GRID_HEIGHT + GameMap.offsetTopY + GameMap.GRID_HALF_HEIGHT);
	}

	/** Taps where the NPC of this id stands now (NPCs wander round their cell), as a finger taps it. */
	static void tapNpc(int id) {
		com.hz.actor.NPC npc = com.hz.main.GameWorld.getNpcByID(id);
		if (npc == null) {
			throw new AssertionError("no NPC " + id + " on the map; " + Harness.state());
		}
		int x = npc.getPx() + GameMap.offsetLeftX + GameMap.GRID_HALF_WIDTH;
		int y = npc.getPy() + GameMap.offsetTopY + GameMap.GRID_HALF_HEIGHT;
		int left = 8;
		int right = GameCanvas.SCREEN_WIDTH - 8;
		if (x < left || x > right) {
			// off the screen: first walk towards it, two rows below (clear of the NPCs of its row)
			x = Math.max(left, Math.min(right, x));
			y += 2 * GameMap.GRID_HEIGHT;
		}
		Harness.tap(x, Math.max(60, Math.min(GameCanvas.SCREEN_HEIGHT - 80, y)));
	}

	/**
	 * Taps the NPC until the talk opens (UI 46) or another UI does: an NPC that wanders off the
	 * cell while the character walks there is tapped again, as a user does.
	 */
	static void talkTo(int id) {
		long end = System.currentTimeMillis() + 40000;
		while (System.currentTimeMillis() < end) {
			tapNpc(id);
			long wait = System.currentTimeMillis() + 8000;
			while (System.currentTimeMillis() < wait) {
				UIHandler top = UIHandler.getTopUI();
				if (top != null) {
					com.hz.ui.UIObject o = top.getUIObject();
					if (o == null || o.getNpc() == null || o.getNpc().getId() == id) {
						return;
					}
					// walked into another NPC on the way: leave it and tap again
					Harness.key(-7);
					break;
				}
				Harness.sleep(100);
			}
		}
		com.hz.actor.NPC npc = com.hz.main.GameWorld.getNpcByID(id);
		com.hz.actor.Player me = com.hz.main.GameWorld.myPlayer;
		throw new AssertionError("NPC " + id + " at " + npc.getGx() + "," + npc.getGy() + " never answered the character at "
				+ me.getGx() + "," + me.getGy() + "; " + Harness.state());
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
