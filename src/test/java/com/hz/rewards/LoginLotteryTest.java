package com.hz.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.LoginLotteryDraw;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;


import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * The login lottery: at level 3 the push 11115 after entering opens it (11106, stages 66 and
 * 67, UI 160); two free draws (11107) give their prizes; a third is refused and, without the gold
 * for a paid one, the top-up is offered; closing goes back to the world (stage 20).
 */
public class LoginLotteryTest {

	@Test
	public void drawsAfterEntering() throws Exception {
		GameServer server = Harness.startServer();
		try {
			// The character is made in server state so its level can be 3 before logging in, since
			// the lottery push comes on entering.
			State.Character c = server.state.newCharacter(server.state.register("lottery1", "secret1"), "Hero");
			c.level = 3;
			Harness.loginToCharacterList("lottery1", "secret1");
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_LIST, 10000);
			// Event 3 in the player list enters the world with the character.
			Harness.fire(3);
			// Stage 67 is reached once the lottery is open; the 40 s allows for loading the world.
			Harness.waitStage(67, 40000);
			assertEquals("Mỗi ngày miễn phí rút thưởng: 2/2", label(16021).getText());

			lotteryTap(11345);
			String first = Screens.alert();
			assertTrue(first, first.startsWith("Bạn rút trúng"));
			Harness.waitUntil("one draw left", () -> label(16021).getText().endsWith("1/2"), 10000);
			lotteryTap(11345);
			// The second prize's text is not checked, but its alert must be closed before the next
			// tap.
			Screens.alert();
			Harness.waitUntil("no draw left", () -> label(16021).getText().endsWith("0/2"), 10000);

			// no free draw left: the paid one needs gold the character lacks, and the top-up is offered
			lotteryTap(11345);
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 20000);
			// Event 3 closes the top-up offer; the test only waits for it to go.
			Harness.fire(3);
			Harness.waitUntil("the offer closed", () -> Harness.topType() != UIHandler.TYPE_CONFIRM_WIN, 10000);

			lotteryTap(998);
			Harness.waitStage(20, 10000);
			// Closing the lottery drops its state: GameCanvas.loginLotteryDraw is null again.
			assertEquals(null, GameCanvas.loginLotteryDraw);
		} finally {
			server.close();
		}
	}

	private static GLabel label(int event) {
		return (GLabel) Harness.loginLotteryUI().getGWidgetByEventType(event);
	}

	private static void lotteryTap(int event) {
		GWidget w = Harness.loginLotteryUI().getGWidgetByEventType(event);
		Harness.tap(w);
	}
}
