package com.hz.travel;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.core.RandomMission;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.TravelHandlers;

/**
 * The challenges (random missions) of a character from level 30 in the mission list (menu
 * 11207): the list shows one to take (14534), taking it (14531) opens it, giving it up (14533,
 * after the confirm) starts the wait, which the list then shows.
 */
public class ChallengeTest {

	@Test
	public void takesAndGivesUpAChallenge() throws Exception {
		GameServer server = Harness.startServer();
		try {
			// Level 30, from which challenges are offered.
			State.Character c = Travel.enterWorld(server, "challenger", 30);
			TravelHandlers.Progress p = TravelHandlers.progress(c);

			Harness.menu(11207);
			Harness.waitTopUI(37, 10000);
			tapChallengeButton(11023);
			// taken, it opens at once
			Travel.waitUI(UIHandler.TYPE_MISSION, 9, 10000);
			// The server's status is 0 once taken and 2 once given up.
			assertEquals(0, p.challengeStatus);
			assertEquals("Tiêu diệtGấu rừng", ((com.hz.gui.GLabel) Harness.widget(1)).getText());
			// The second button gives up. UI 14 is its confirm, and 2 accepts it.
			Harness.tapChild(6, 1);
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			Harness.waitUntil("the wait after giving up", () -> p.challengeStatus == 2, 10000);
			Harness.waitTopUI(37, 10000);
			Harness.waitUntil("the list showing the wait", () -> challenge() != null && challenge().rmissionStatus == 2, 10000);
			// One challenge counted for this character.
			assertEquals(1, challenge().myCount);
		} finally {
			server.close();
		}
	}

	/** The challenge row of the list (window 1), or null. */
	private static GContainer row() {
		// Null unless the list (UI 37) is on top, so polls during other UI return null.
		if (Harness.topType() != 37) {
			return null;
		}
		GWindow list = (GWindow) Harness.widget(1);
		// Also guards a window that is not there yet.
		for (int i = 0; list != null && i < list.getChildNum(); i++) {
			GWidget w = list.getJavaChild(i);
			if (w.getObj() instanceof RandomMission) {
				return (GContainer) w;
			}
		}
		return null;
	}

	private static RandomMission challenge() {
		GContainer row = row();
		return row == null ? null : (RandomMission) row.getObj();
	}

	/** Taps the challenge row's state button once it carries this event. */
	private static void tapChallengeButton(int event) {
		// The row is looked up again after the wait, because the list can be rebuilt between
		// polls.
		Harness.waitUntil("the challenge's button " + event, () -> row() != null && row().getJavaChildByEvent(event) != null, 10000);
		Harness.tap(row().getJavaChildByEvent(event));
	}
}
