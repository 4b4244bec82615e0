package com.hz.items;

import static org.junit.Assert.assertEquals;

import com.hz.Bot;
import com.hz.Harness;
import com.hz.actor.Player;
import com.hz.main.GameWorld;

import java.util.Vector;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * Push 12023: another player invites the character into its team (13501, push 10508, accepted) and, as the
 * leader, repairs all it wears (12019); the character's worn cap (durability 40 of 60) is repaired too at its own
 * cost, 40 Bạc (push 12023: the Bạc left): the client mends what it wears and tells what it spent.
 */
public class TeamRepairTest {

	@Test
	public void theLeadersRepairMendsTheMembersGear() throws Exception {
		GameServer server = Harness.startServer();
		// The leader's account and character exist on the server before the bot logs in as them.
		State.Character leader = server.state.newCharacter(server.state.register("smithlead", "secret1"), "Thợ Cả");
		try {
			State.Character c = Harness.enterWorld(server, "smithhand");
			int[] purse = ItemHandlers.money(c);
			int silver = purse[ItemHandlers.SILVER];
			Player me = GameWorld.myPlayer;
			// Bag slot 7 holds the worn cap, at durability 40 of 60.
			assertEquals(40, me.bag.getItem(7).durability);
			try (Bot bot = new Bot("smithlead", "secret1", leader.id)) {
				bot.inviteInView(leader, c.id);
				// Accepts the team invite.
				Harness.fire(2);
				Harness.waitUntil("in the leader's team", () -> me.isMember(), 10000);

				bot.repairAll();
				Harness.waitUntil("the cap repaired (12023)", () -> me.bag.getItem(7).durability == 60, 10000);
				// The member pays for its own cap: 40 Bạc, deducted on both server and client.
				assertEquals(silver - 40, purse[ItemHandlers.SILVER]);
				assertEquals(silver - 40, me.money3);
				Harness.waitUntil("what it cost told", () -> prompts().contains("Tổng cộng tiêu 40 Đồng"), 5000);
			}
		} finally {
			server.close();
		}
	}

	/** The texts of the prompts shown over the world (WorldMessage.addPromptMsg). */
	static String prompts() {
		try {
			java.lang.reflect.Field ma = com.hz.main.WorldMessage.class.getDeclaredField("ma");
			ma.setAccessible(true);
			java.lang.reflect.Field list = com.hz.main.WorldMessage.class.getDeclaredField("promptMsssage");
			list.setAccessible(true);
			java.lang.reflect.Field text = com.hz.core.PowerMsg.class.getDeclaredField("msgString");
			text.setAccessible(true);
			StringBuilder all = new StringBuilder();
			for (Object m : ((Vector<?>) list.get(ma.get(null))).toArray()) {
				all.append(text.get(m)).append('\n');
			}
			return all.toString();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
