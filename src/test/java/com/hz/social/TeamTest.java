package com.hz.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.Bot;
import com.hz.Harness;
import com.hz.actor.Model;
import com.hz.common.Utilities;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Arrays;

import org.junit.Test;

import stub.gameserver.BattleHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.SocialHandlers;
import stub.gameserver.State;

/**
 * Nearby players and teams: the team menu without a team says so; the players around (UI 73)
 * are those the stand-in plays; one is viewed (13532, UI 72); two are invited into a team (13501,
 * push 13502); in the team (UI 154) one is kicked (13506, push 13503), one made leader (13506,
 * push 13504), then the player leaves (13507). Viewing Lan shows her duels won of all; another client's team
 * of three (Lan, Minh) that the player joins shows all of them on its team screen (13502 of each member).
 */
public class TeamTest {

	@Test
	public void nearbyViewInviteLeaderLeave() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character hero = Harness.enterWorld(server, "team1");
			State.Character lan = Social.character(server, "Lan");
			Harness.menu(11226);
			assertEquals("Bạn không ở trong đội!", Social.alert());

			Harness.menu(11210);
			UIHandler near = Harness.waitTopUI(73, 10000);
			GWindow rows = near.getGWindowByEventType(7302);
			Harness.waitUntil("three around", () -> Social.shown(rows) == 3, 10000);
			// view Lan: her duels, 2 won and 1 lost, show as 66% won
			BattleHandlers.fighter(lan).pkWins = 2;
			BattleHandlers.fighter(lan).pkLosses = 1;
			Harness.tap(((com.hz.gui.GContainer) rows.getJavaChild(row(rows, "Lan"))).getJavaChildByEvent(7304));
			UIHandler view = Harness.waitTopUI(72, 10000);
			assertTrue(((GLabel) view.getGWidgetByEventType(7202)).getText().startsWith("Lan"));
			assertEquals("66%", ((GLabel) view.getGWidgetByEventType(7208)).getText());
			Harness.fire(998);

			// invite Lan, then Minh: each agrees
			Harness.waitTopUI(73, 10000);
			Harness.tap(rows.getJavaChild(row(rows, "Lan")));
			Social.pick(11008);
			Harness.waitUntil("Lan in the team", () -> GameWorld.myPlayer.isPlayerLeader(), 10000);
			Harness.tap(rows.getJavaChild(row(rows, "Minh")));
			Social.pick(11008);
			// The member list holds the two others, not the player, so 2 means both joined.
			Harness.waitUntil("Minh in the team", () -> GameWorld.myPlayer.getMembers().size() == 2, 10000);
			assertEquals(Arrays.asList("Hero", "Lan", "Minh"), SocialHandlers.teamOf(server, hero));
			Harness.fire(998);

			// the team: Lan made leader
			Harness.menu(11226);
			UIHandler team = Harness.waitTopUI(154, 10000);
			GWindow members = team.getGWindowByEventType(15401);
			// The leader is listed first.
			assertEquals("Hero", ((Model) members.getJavaChild(0).getObj()).getName());
			// Minh kicked (13506): the leader hears it too (push 13503)
			Harness.tap(members.getJavaChild(row(members, "Minh")));
			Social.pick(UIHandler.TYPE_CHOICE_MENU, 11014);
			assertEquals("Kích đội viên thành công", Social.alert());
			// The open window is updated in place, with no new screen.
			for (int i = 0; i < members.getChildNum(); i++) { // the open screen lists Minh no more
				Model m = (Model) members.getJavaChild(i).getObj();
				assertTrue(m == null || !m.getName().equals("Minh"));
			}
			// Builds the chat line as the client formats it, with Minh's name in colour 65280.
			String told = Utilities.manageString("%U đã rời đội %U ",
					new String[] { PowerString.makeColorString("Minh", 65280), GameText.getText(214) });
			Harness.waitUntil("Minh's leaving told", () -> ChatTest.hasLine(ChatMsg.allChatMsg, null, told), 10000);
			Harness.tap(members.getJavaChild(row(members, "Lan")));
			Social.pick(UIHandler.TYPE_CHOICE_MENU, 11015);
			Harness.waitUntil("Lan leads", () -> GameWorld.myPlayer.getLeaderID() == lan.id, 10000);
			assertEquals(Arrays.asList("Lan", "Hero"), SocialHandlers.teamOf(server, hero));
			// Leadership reorders the open list, so Lan moves to row 0.
			assertEquals("Lan", ((Model) members.getJavaChild(0).getObj()).getName());

			// now a member: leave
			Harness.tap(members.getJavaChild(row(members, "Hero")));
			Social.pick(UIHandler.TYPE_CHOICE_MENU, 11013);
			assertEquals("Rời đội thành công!", Social.alert());
			assertFalse(GameWorld.myPlayer.isInTeam());
			// A team left with only Lan is gone, so her team list is empty.
			assertEquals(Arrays.asList(), SocialHandlers.teamOf(server, lan));

			// another client leads Lan and Minh and invites the player: its team screen lists all four
			State.Character tuan = server.state.newCharacter(server.state.register("team2", "secret1"), "Tuan");
			try (Bot bot = new Bot("team2", "secret1", tuan.id)) {
				bot.inviteToTeam(lan.id);
				bot.inviteToTeam(Social.character(server, "Minh").id);
				// Given tuan so the client can see the inviter; fire(2) accepts the confirm.
				bot.inviteInView(tuan, hero.id);
				Harness.fire(2);
				Harness.waitUntil("in Tuan's team", () -> GameWorld.myPlayer.isMember(), 10000);
				Harness.menu(11226);
				GWindow joined = Harness.waitTopUI(154, 10000).getGWindowByEventType(15401);
				// Rows run leader first, then in the order of joining.
				assertEquals(Arrays.asList(0, 1, 2, 3), Arrays.asList(row(joined, "Tuan"), row(joined, "Lan"),
						row(joined, "Minh"), row(joined, "Hero")));
			}
		} finally {
			server.close();
		}
	}

	static int row(GWindow rows, String name) {
		for (int i = 0; i < rows.getChildNum(); i++) {
			Model m = (Model) rows.getJavaChild(i).getObj();
			if (m != null && m.getName().equals(name)) {
				return i;
			}
		}
		throw new AssertionError("no row of " + name);
	}
}
