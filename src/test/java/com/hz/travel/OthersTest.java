package com.hz.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Bot;
import com.hz.Harness;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.TravelHandlers;

/**
 * What walking meets: another player shows as it enters (push 10501), walks
 * (10504 at the server, 10505 at the client), leaves the map (push 10502) and comes back (push
 * 10501); the auto path of a mission (10518) walks the character to the NPC that takes it.
 */
public class OthersTest {

	@Test
	public void seesAnotherPlayerAndWalksTheAutoPath() throws Exception {
		GameServer server = Harness.startServer();
		State.Character other = server.state.newCharacter(server.state.register("roamer", "secret1"), "Lữ Khách");
		try {
			Travel.newPhone();
			State.Character c = Harness.enterWorld(server, "watcher");
			Travel.closeWelcome();
			try (Bot bot = new Bot("roamer", "secret1", other.id)) {
				Harness.waitUntil("the other in the world", () -> other.mapId == 1 && other.x > 0, 10000);
				Harness.waitUntil("the other shown as it enters (10501)", () -> GameWorld.getModel(other.id) != null, 15000);

				bot.moveTo(12, 10);
				Harness.waitUntil("the other's walk", () -> GameWorld.getModel(other.id).getGx() == 12
						&& GameWorld.getModel(other.id).getGy() == 10, 20000);

				bot.jump(2, 5, 5);
				Harness.waitUntil("the other gone with 10502", () -> GameWorld.getModel(other.id) == null, 10000);
				bot.jump(1, 9, 12);
				Harness.waitUntil("the other back with 10501", () -> GameWorld.getModel(other.id) != null, 10000);
				Model back = GameWorld.getModel(other.id);
				assertEquals("Lữ Khách", back.getName());
				assertEquals(9, back.getGx());
			}

			// the letter's auto path leads to the smith
			Harness.talkTo(10);
			Travel.waitUI(UIHandler.TYPE_MISSION, 7, 10000);
			Harness.tapChild(6, 0);
			Harness.waitUntil("the letter taken", () -> TravelHandlers.progress(c).held.contains(1), 10000);
			Travel.followMissionGuide("Thư gửi Thợ Rèn");
			Travel.walkToSubmit(7, 2);
			Player me = GameWorld.myPlayer;
			assertTrue(Math.abs(me.getGx() - 7) + Math.abs(me.getGy() - 2) <= 3);
		} finally {
			server.close();
		}
	}
}
