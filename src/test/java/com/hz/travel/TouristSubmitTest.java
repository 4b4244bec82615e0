/*
 * Takes a tourist on a new phone through the tutorial's welcome, takes mission 1 from NPC 10 and
 * hands it in at NPC 11, declining the offer to register. Each check reads the server's progress
 * record for the character rather than client state.
 */
package com.hz.travel;

import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.TravelHandlers;

/**
 * A tourist hands in a mission: the server offers to register first (11097, a confirm); the
 * tourist says no and the mission is handed in (14503).
 */
public class TouristSubmitTest {

	@Test
	public void touristIsAskedBeforeHandingIn() throws Exception {
		GameServer server = Harness.startServer();
		try {
			// Clearing the guide setting before starting makes the tutorial's welcome alerts
			// appear, which closeWelcome waits for.
			Travel.newPhone();
			Harness.touristStart(server);
			Harness.waitStage(20, 60000);
			Travel.closeWelcome();
			assertTrue(GameWorld.myPlayer.isTourist());
			// The server made the tourist's account, so its character is found through the
			// client's username.
			State.Character c = server.state.find(GameWorld.username).characters.get(0);
			TravelHandlers.Progress p = TravelHandlers.progress(c);

			Harness.talkTo(10);
			Travel.waitUI(UIHandler.TYPE_MISSION, 7, 20000);
			Harness.tapChild(6, 0);
			Harness.waitUntil("the letter taken", () -> p.held.contains(1), 10000);
			Travel.followMissionGuide("Thư gửi Thợ Rèn");
			Travel.walkToSubmit(7, 2);
			Harness.talkTo(11);
			Travel.waitUI(UIHandler.TYPE_MISSION, 10, 20000);
			Harness.tapChild(6, 0);
			// UI 14 is the register offer; event 3 answers no.
			Harness.waitTopUI(14, 10000);
			Harness.fire(3);
			// The mission is done on the server even though registration was declined.
			Harness.waitUntil("the letter handed in", () -> p.done.get(1), 10000);
		} finally {
			server.close();
		}
	}
}
