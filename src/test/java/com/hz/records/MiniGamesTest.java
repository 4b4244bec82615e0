package com.hz.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.GuessGame;
import com.hz.core.WaterPipeGame;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * The mini-game NPCs (guess-game shops): the game's terms (17501) and the client's money check
 * (the water pipes cost money it lacks at first); the guess game (17502, stage 72, 17503) won;
 * then the water pipes (17504, stage 73, 17505) with its prize; each ends back in the world.
 */
public class MiniGamesTest {

	static String alertText() {
		return ((GTextArea) Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 20000).getGWidgetByEventType(3)).getText();
	}

	/** Talks to the NPC and takes its game: the talk (UI 46), the terms (a confirm). */
	static void play(int npc) {
		Harness.talkTo(npc);
		// The talk is tried up to three times, a second apart, before the final wait fails.
		for (int i = 0; i < 3 && Harness.topType() != UIHandler.TYPE_MISSION; i++) {
			// the tap met a neighbour wandering into the cell (the map is crowded): close its screen, tap again
			Harness.sleep(1000);
			if (Harness.topType() != UIHandler.TYPE_MISSION) {
				Harness.fire(998);
				// The world must be back on top before the NPC is tapped again.
				Harness.waitUntil("back in the world", () -> Harness.topType() == -1, 10000);
				Harness.talkTo(npc);
			}
		}
		Harness.waitTopUI(UIHandler.TYPE_MISSION, 10000);
		// The first entry of the talk is the game, and the confirm that follows takes its terms.
		Harness.tapChild(6, 0);
		Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
		Harness.fire(2);
	}

	/** Answers the shown round of the guess game with the pictures it showed, then checks it. */
	static void answerRound(GuessGame game) {
		Harness.waitUntil("the pictures drawn", () -> Harness.drawn(game.guessGameUI.getGWindowByEventType(18302).getJavaChild(0)), 15000);
		// The pictures are shown and then hidden; only then does the round take answers.
		Harness.waitUntil("the pictures hidden", () -> !game.isshowwindow, 15000);
		// The answered round is the one at nowindex, so this also serves the second round.
		GuessGame round = game.getGuessFromViewByIndex(game.nowindex);
		GWindow choices = game.guessGameUI.getGWindowByEventType(18304);
		for (int i = 0; i < round.vGuessGame.size(); i++) {
			GuessGame slot = (GuessGame) round.vGuessGame.elementAt(i);
			for (int j = 0; j < choices.getChildNum(); j++) {
				// A choice matches a slot by iconcolorindex.
				if (((GuessGame) choices.getJavaChild(j).getObj()).iconcolorindex == slot.iconcolorindex) {
					assertTrue("the choice drawn", Harness.drawn(choices.getJavaChild(j)));
					// a tap the busy loop let pass is given again, as a user does
					for (int k = 0; k < 3 && slot.iconcolorindexsel != slot.iconcolorindex; k++) {
						Harness.tap(choices.getJavaChild(j));
						// Each tap is polled up to 3 s, in 50 ms steps, for the slot to take it.
						long end = System.currentTimeMillis() + 3000;
						while (slot.iconcolorindexsel != slot.iconcolorindex && System.currentTimeMillis() < end) {
							Harness.sleep(50);
						}
					}
					// One choice per slot: the search stops at the first match.
					break;
				}
			}
		}
		GuessGame last = (GuessGame) round.vGuessGame.lastElement();
		// The slots fill in order, so waiting on the last one covers them all.
		Harness.waitUntil("the answers laid", () -> last.iconcolorindexsel == last.iconcolorindex, 10000);
		assertTrue("the answer slots drawn", Harness.drawn(game.guessGameUI.getGWindowByEventType(18303).getJavaChild(0)));
		// 18308 sends the laid answers for checking.
		Harness.tap(game.guessGameUI.getGWidgetByEventType(18308));
	}

	/**
	 * As Harness.enterWorld, for a character that has no Lá (money 2) in its purse (the items
	 * part's, which the client learns on entering).
	 */
	static State.Character enterWorldWithoutLeaves(GameServer server, String user) {
		// The purse's Lá is zeroed on the server before the client enters, so the client starts
		// from 0 as well.
		State.Character c = Harness.enterWorld(server, user, 1, h -> ItemHandlers.money(h)[ItemHandlers.LEAF] = 0);
		assertEquals(0, GameWorld.myPlayer.money2);
		return c;
	}

	@Test
	public void guessGameThenWaterPipes() throws Exception {
		GameServer server = Harness.startServer();
		try {
			enterWorldWithoutLeaves(server, "gamer1");

			// the water pipes cost money the character lacks: the client offers a top-up instead
			play(46);
			Harness.waitUntil("the top-up offer", () -> alertConfirmText().indexOf("Có vào nạp thẻ không?") > 0, 20000);
			Harness.fire(3);
			Harness.waitUntil("back in the world", () -> Harness.topType() == -1, 10000);
			// Stage 20 is the world stage waited for after each game.
			assertEquals(20, GameCanvas.gStage);

			// the guess game: two rounds, the first right
			play(45);
			Harness.waitStage(72, 20000);
			GuessGame game = GameCanvas.guessGame;
			assertNotNull(game);
			// Two rounds are dealt.
			assertEquals(2, game.vGuessGameView.size());
			answerRound(game);
			assertEquals("Trận này: 3/3", alertText());
			Harness.fire(998);
			Harness.waitUntil("the next round", () -> game.nowindex == 1, 10000);
			// 18310 ends the game after its confirm, and the prize follows.
			Harness.tap(game.guessGameUI.getGWidgetByEventType(18310));
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			assertEquals("Nhận được: \nLá30 ", alertText());
			Harness.fire(998);
			Harness.waitStage(20, 20000);
			assertEquals(30, GameWorld.myPlayer.money2);

			// the water pipes: three pipes down the middle column
			play(46);
			Harness.waitStage(73, 20000);
			WaterPipeGame pipes = GameCanvas.waterPipeGame;
			// Entering the pipes took 20 Lá: 30 − 20 = 10.
			assertEquals(10, GameWorld.myPlayer.money2);
			GWindow board = pipes.waterPipeGameUI.getGWindowByEventType(18502);
			for (int row = 0; row < 3; row++) {
				// The board is five cells wide, so row * 5 + 2 is the middle column: children 2, 7
				// and 12.
				Harness.tap(board.getJavaChild(row * 5 + 2));
			}
			Harness.waitUntil("the water through three pipes", () -> pipes.nowpassnum == 3, 10000);
			Harness.tap(pipes.waterPipeGameUI.getGWidgetByEventType(18508));
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			assertEquals("Nhận được: \nLá60 ", alertText());
			Harness.fire(998);
			Harness.waitStage(20, 20000);
			// The prize is added to what was left: 10 + 60 = 70.
			assertEquals(70, GameWorld.myPlayer.money2);
		} finally {
			server.close();
		}
	}

	static String alertConfirmText() {
		UIHandler top = UIHandler.getTopUI();
		// With no confirm on top this gives "", so indexOf is -1 and the waiting condition stays
		// false.
		return top == null || top.getType() != UIHandler.TYPE_CONFIRM_WIN ? ""
				: ((GTextArea) top.getGWidgetByEventType(1)).getText();
	}
}
