package com.hz.travel;

import static org.junit.Assert.assertEquals;

import com.hz.Bot;
import com.hz.Harness;
import com.hz.actor.Player;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * A team goes together: in another player's team (as in TeamMissionTest), the character
 * follows its leader's jump to the bamboo forest (push 10516 of another map: the refresh 10503 brings that map) and its jump within the
 * forest (10516 on the same map: moved at once).
 */
public class TeamFollowTest {

	@Test
	public void aMemberFollowsItsLeader() throws Exception {
		GameServer server = Harness.startServer();
		State.Character leader = server.state.newCharacter(server.state.register("guide", "secret1"), "Dẫn Đường");
		try {
			State.Character c = Harness.enterWorld(server, "follower");
			Player me = GameWorld.myPlayer;
			try (Bot bot = new Bot("guide", "secret1", leader.id)) {
				bot.inviteInView(leader, c.id);
				Harness.fire(2);
				Harness.waitUntil("in the leader's team", () -> me.isMember(), 10000);

				bot.jump(2, 5, 5);
				Harness.waitUntil("on the forest map (10516, 10503)", () -> GameWorld.getCurMapID() == 2
						&& GameCanvas.gStage == 20, 30000);
				assertEquals(2, c.mapId);
				Harness.waitUntil("at the leader's cell", () -> me.getGx() == 5 && me.getGy() == 5, 10000);

				bot.jump(2, 8, 6);
				Harness.waitUntil("moved with the leader (10516)", () -> me.getGx() == 8 && me.getGy() == 6, 10000);
				assertEquals(2, GameWorld.getCurMapID());
			}
		} finally {
			server.close();
		}
	}
}
