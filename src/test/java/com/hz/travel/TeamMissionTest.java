package com.hz.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.Bot;
import com.hz.Harness;
import com.hz.actor.Player;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.TravelHandlers;

/**
 * A team's missions: another player invites the character into its team (13501, push 10508,
 * accepted in its confirm; push 13502). The leader takes the village head's letter (14502): the
 * member gets it too (push 14506, the mission in its list); the leader hands it in at the smith
 * (14503): the member's is handed in too (push 14507: the exp, the mission gone, the member's
 * notice of the rewards).
 */
public class TeamMissionTest {

	@Test
	public void aMemberSharesTheLeadersMissions() throws Exception {
		GameServer server = Harness.startServer();
		State.Character leader = server.state.newCharacter(server.state.register("leader", "secret1"), "Đội Trưởng");
		try {
			State.Character c = Harness.enterWorld(server, "member");
			TravelHandlers.Progress p = TravelHandlers.progress(c);
			Player me = GameWorld.myPlayer;
			try (Bot bot = new Bot("leader", "secret1", leader.id)) {
				bot.inviteInView(leader, c.id);
				// the invitation's text, and its commands on the confirm's buttons
				assertTrue(((GTextArea) Harness.widget(1)).getText().contains("Đội Trưởng"));
				assertEquals("Đồng ý", ((GLabel) Harness.widget(2)).getText());
				assertEquals("Từ chối", ((GLabel) Harness.widget(3)).getText());
				Harness.fire(2);
				Harness.waitUntil("in the leader's team", () -> me.isMember(), 10000);

				bot.acceptMission(10, 1);
				Harness.waitUntil("the letter shared (14506)", () -> me.getMissionById((short) 1) != null, 10000);
				assertTrue(p.held.contains(1));
				assertEquals("Thư gửi Thợ Rèn", me.getMissionById((short) 1).name);

				int exp = me.get(0);
				bot.deliverMission(11, 1);
				Harness.waitUntil("the letter handed in (14507)", () -> me.getMissionById((short) 1) == null, 10000);
				assertEquals(exp + 40, me.get(0));
				assertTrue(p.done.get(1));
				assertNull(me.getMissionById((short) 1));
				UIHandler alert = Harness.waitTopUI(7, 10000);
				assertNotNull(alert);
				assertTrue(((GTextArea) Harness.widget(3)).getText().contains("thư nhiệm vụ"));
			}
		} finally {
			server.close();
		}
	}
}
