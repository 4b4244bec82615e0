package com.hz.arena;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.ArenaHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * The arena: its NPC (shop 10033, 14536, stages 54 -> 55, UI 205), the fighters (14537),
 * challenging one (14538; the stand-in's plain rule, push 14540 back into the arena), watching when
 * nobody fights (14539, refused), leaving (14528, back to the world), the day's last fight (push
 * 14529, out of the arena).
 */
public class ArenaTest {

	@Test
	public void challengesFightersAndLeaves() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "arena2");
			Harness.talkToFirstEntry(65);
			Harness.waitStage(55, 20000);
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 20000);
			Harness.fire(998);
			// Waits until the list is filled, which is polled because it comes from the server
			// after the note closes.
			Harness.waitUntil("the fighters", () -> row("Đao Khách") >= 0, 10000);
			// an even fighter is beaten: 10 points
			challenge("Võ Sinh");
			// A win gives 10 points.
			Harness.waitUntil("the win at the server", () -> ArenaHandlers.arenaPoints(c) == 10, 10000);
			Harness.waitStage(55, 20000);
			// nobody fights: watching is refused
			tap(20517);
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.fire(998);
			// a stronger one wins: 2 points
			Harness.waitUntil("the fighters again", () -> row("Đao Khách") >= 0, 20000);
			challenge("Đao Khách");
			// 12 = 10 + 2, which is what a loss gives.
			Harness.waitUntil("the loss at the server", () -> ArenaHandlers.arenaPoints(c) == 12, 10000);
			Harness.waitStage(55, 20000);
			// Leaving asks for a confirm; it takes the character back to the world stage (20).
			tap(20503);
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			Harness.waitStage(20, 30000);
			assertEquals(12, ArenaHandlers.arenaPoints(c));
			// back in for the last fight of the day: the notice of the day's points (push 14529), out
			Harness.talkToFirstEntry(65);
			Harness.waitStage(55, 20000);
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 20000);
			Harness.fire(998);
			Harness.waitUntil("the fighters", () -> row("Võ Sinh") >= 0, 20000);
			challenge("Võ Sinh");
			// The day's last fight ends out of the arena (stage 20), not back on 55.
			Harness.waitStage(20, 30000);
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 20000);
			// 22 = 12 + 10 for a third fight, which is won.
			assertEquals(22, ArenaHandlers.arenaPoints(c));
		} finally {
			server.close();
		}
	}

	/** Taps the challenge label of the fighter's row. */
	static void challenge(String name) {
		// The row is looked up before the wait, so it must already be listed.
		GContainer r = (GContainer) rows().getJavaChild(row(name));
		Harness.waitUntil("no pop-up", () -> Harness.topType() == -1, 10000);
		Harness.tap(r.getJavaChildByEvent(20513));
	}

	static GWindow rows() {
		return GameCanvas.arena.arenaUI.getGWindowByEventType(20501);
	}

	/** The row that shows the fighter of this name, or -1. */
	static int row(String name) {
		if (GameCanvas.arena == null) {
			return -1;
		}
		GWindow rows = rows();
		for (int i = 0; i < rows.getChildNum(); i++) {
			GContainer r = (GContainer) rows.getJavaChild(i);
			// Only rows whose 20507 widget is shown count, so hidden rows never match.
			if (r.getJavaChildByEvent(20507).isShow() && name.equals(((GLabel) r.getJavaChildByEvent(20519)).getText())) {
				return i;
			}
		}
		return -1;
	}

	/** Taps a widget of the arena's screen (drawn by the stage, not on the UI stack). */
	static void tap(int eventType) {
		// The screen's widgets are tapped only when no UI is on the stack.
		Harness.waitUntil("no pop-up", () -> Harness.topType() == -1, 10000);
		Harness.tap(GameCanvas.arena.arenaUI.getGWidgetByEventType(eventType));
	}
}
