package com.hz.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.pets.Menu;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.ArenaHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * The ranked arena: sign up (menu 11363, 12525), enter (menu 11360, 12517, stages 68 -> 69,
 * UI 173), challenge the one ranked above (12522: the stand-in's plain rule, the replay on stage 70,
 * back on 69 with the new rank), a second challenge in the rest time (refused by the client), a
 * new list paid with leaves (12524), the rankings (UI
 * 175: 12530, 12520, 12527), a score reward (UI 176: 12529, 12528), leave (12518).
 */
public class RankedArenaTest {

	@Test
	public void climbsTheLadder() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "arena3");
			// the sign-up also refreshes the spending rewards (CostReward, UI 184), which open over its note
			Menu.press(11363, () -> Harness.topType() == 184);
			// The back key closes the spending rewards so that the sign-up note under them shows.
			Harness.key(-7);
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 20000);
			Harness.fire(998);
			// Signing up gives rank 6.
			assertEquals(6, ArenaHandlers.rank(c));
			// Stage 68 may already have passed to 69, so either one ends the press.
			Menu.press(11360, () -> GameCanvas.gStage == 68 || GameCanvas.gStage == 69);
			Harness.waitStage(69, 20000);
			Harness.waitUntil("the opponents", () -> row("Tiểu Binh") >= 0, 10000);
			challenge("Tiểu Binh");
			Harness.waitStage(70, 20000);
			// a server battle: its replay sends no local result (12502), refused with a battle line
			assertTrue(GameCanvas.battle.getType() != 0);
			Harness.waitStage(69, 30000);
			// Beating the one ranked above swaps the ranks: 6 becomes 5.
			assertEquals(5, ArenaHandlers.rank(c));
			Harness.waitUntil("the new rank shown", () -> GameCanvas.newArena.rank == 5, 10000);
			// the reward of the fight
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.fire(998);
			// resting: the client refuses at once
			Harness.waitUntil("the opponents", () -> row("Thương Thần") >= 0, 10000);
			// In the rest time, the client refuses without asking the server.
			challenge("Thương Thần");
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.fire(998);
			// a new list costs 5 leaves, paid from the purse (12524)
			int purse = ItemHandlers.money(c)[ItemHandlers.LEAF];
			tap(17315);
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.open(2, UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.fire(998);
			assertEquals(purse - 5, ItemHandlers.money(c)[ItemHandlers.LEAF]);
			assertEquals(purse - 5, com.hz.main.GameWorld.myPlayer.money2);
			// A new list leaves the rank as it is.
			assertEquals(5, ArenaHandlers.rank(c));
			// the rankings (12530, 12520): the ladder, then by strength; one's own place (12527)
			tap(17306);
			UIHandler ranks = Harness.waitTopUI(175, 20000);
			GWindow lines = ranks.getGWindowByEventType(17502);
			// Line index 4 is rank 5, shown as the rank, two spaces, then the name.
			Harness.waitUntil("the ladder", () -> line(lines, 4).startsWith("5  Hero"), 10000);
			Harness.open(17510, UIHandler.TYPE_CHOICE_MENU, 10000);
			// The second choice sorts the list by strength.
			Harness.tapChild(2, 1);
			Harness.waitUntil("by strength", () -> line(lines, 0).startsWith("1  Thiên Hạ Đệ Nhất")
					&& line(lines, 1).startsWith("2  Kiếm Thánh"), 10000);
			Harness.waitTopUI(175, 10000);
			Harness.fire(17507);
			UIHandler mine = Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			assertTrue(((com.hz.gui.GTextArea) mine.getGWidgetByEventType(3)).getText().contains("5"));
			Harness.fire(998);
			// the score rewards (12529, UI 176): the first is earned, take it (12528)
			Harness.waitTopUI(175, 10000);
			Harness.fire(17508);
			UIHandler rewards = Harness.waitTopUI(176, 20000);
			GWindow rewardLines = rewards.getGWindowByEventType(17602);
			// Two rewards are listed: only the first is earned, so only its Nhận is drawn.
			Harness.waitUntil("the rewards", () -> rewardLines.getChildNum() == 2, 10000);
			com.hz.gui.GWidget take = ((GContainer) rewardLines.getJavaChild(0)).getJavaChildByEvent(17606);
			assertTrue("the first reward's Nhận drawn", Harness.drawn(take));
			assertTrue(!((GContainer) rewardLines.getJavaChild(1)).getJavaChildByEvent(17606).isShow());
			int leaves = ItemHandlers.money(c)[ItemHandlers.LEAF];
			Harness.tap(take);
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.fire(998);
			assertEquals(20, ArenaHandlers.rewardLeaves(c));
			// the leaves go into the purse, and the client shows the purse's total
			assertEquals(leaves + 20, ItemHandlers.money(c)[ItemHandlers.LEAF]);
			assertEquals(leaves + 20, com.hz.main.GameWorld.myPlayer.money2);
			Harness.waitTopUI(176, 10000);
			com.hz.gui.GWidget taken = ((GContainer) rewardLines.getJavaChild(0)).getJavaChildByEvent(17612);
			// After taking, Đã nhận takes Nhận's place at the same x.
			assertTrue("Đã nhận where Nhận was", Harness.drawn(taken) && taken.getXX() == take.getXX());
			Harness.key(-7);
			Harness.waitTopUI(175, 10000);
			// The second back key closes the rankings and leaves the arena's screen.
			Harness.key(-7);
			tap(17316);
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			Harness.waitStage(20, 30000);
		} finally {
			server.close();
		}
	}

	/** The text of a ranking line. */
	static String line(GWindow lines, int index) {
		return ((com.hz.gui.GLabel) ((GContainer) lines.getJavaChild(index)).getJavaChildByEvent(17504)).getText();
	}

	static void challenge(String name) {
		GContainer r = (GContainer) rows().getJavaChild(row(name));
		Harness.waitUntil("no pop-up", () -> Harness.topType() == -1, 10000);
		Harness.tap(r.getJavaChildByEvent(17314));
	}

	static GWindow rows() {
		return GameCanvas.newArena.newArenaUI.getGWindowByEventType(17307);
	}

	static int row(String name) {
		// The list belongs to stage 69; during the replay (70), no row is found.
		if (GameCanvas.newArena == null || GameCanvas.gStage != 69) {
			return -1;
		}
		GWindow rows = rows();
		for (int i = 0; i < rows.getChildNum(); i++) {
			GContainer r = (GContainer) rows.getJavaChild(i);
			if (r.getJavaChildByEvent(17308).isShow() && shown(r, 17313).endsWith("  " + name)) {
				// Called only for its check that the label's text fits.
				shown(r, 17312);
				return i;
			}
		}
		return -1;
	}

	/** The text of a label of an opponent's row, which fits the label (a wider one is cut). */
	static String shown(GContainer r, int event) {
		GLabel l = (GLabel) r.getJavaChildByEvent(event);
		// The text is the message, so a cut name shows in the failure.
		assertTrue(l.getText(), Utilities.FONT.stringWidth(l.getText()) <= l.getW());
		return l.getText();
	}

	static void tap(int eventType) {
		Harness.waitUntil("no pop-up", () -> Harness.topType() == -1, 10000);
		Harness.tap(GameCanvas.newArena.newArenaUI.getGWidgetByEventType(eventType));
	}
}
