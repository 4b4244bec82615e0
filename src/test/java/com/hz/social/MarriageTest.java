package com.hz.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Bot;
import com.hz.Harness;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import java.util.Collections;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.SocialHandlers;
import stub.gameserver.State;

/**
 * Marriage: at the matchmaker (shop 10017) without a team the client refuses; in a team with
 * Hoa (whom the stand-in plays) the wedding is priced (13557), asked (13539) and she says yes
 * (11004/11037 tell the client); the fine wedding's 99 KNB are refused without KNB, then paid
 * from Lan's gift by mail; an invitation card (menu 11350, 13551/13552) is bought; flying to her from the friend list needs no charm (13538); the
 * couple is on the wish list (shop 12000, UI 223; 13555/13556,
 * where one's own wedding is refused); at the magistrate (shop 10018) they divorce (13540), and a
 * second time the client says there is no marriage. With another client (a Bot) as the partner, the wedding asked
 * asks it (push 10508, type 8): its no takes nothing, its yes weds both and takes the price.
 */
public class MarriageTest {

	/**
	 * NPC ids passed to talkTo.
	 */
	static final int MATCHMAKER = 50, MAGISTRATE = 51, WISHES = 52;

	@Test
	public void weddingWishesDivorce() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character hero = Harness.enterWorld(server, "wed1");
			State.Character hoa = Social.character(server, "Hoa");
			// the server holds the level; a wedding needs above 35
			hero.level = 40;

			// Without a team the refusal comes before any confirm, so no UI 14 is waited for here.
			askWedding(0);
			assertEquals("Cần tổ đội 2 người với đối tượng kết hôn mới có thể yêu cầu kết hôn!", Social.alert());

			Harness.menu(11210);
			GWindow rows = Harness.waitTopUI(73, 10000).getGWindowByEventType(7302);
			Harness.waitUntil("three around", () -> Social.shown(rows) == 3, 10000);
			Harness.tap(rows.getJavaChild(TeamTest.row(rows, "Hoa")));
			Social.pick(11008);
			// Once Hoa accepts the invite, the player becomes the leader of a team of two.
			Harness.waitUntil("Hoa in the team", () -> GameWorld.myPlayer.isPlayerLeader(), 10000);
			Harness.fire(998);

			// the fine wedding (99 KNB) without KNB: the server refuses
			askWedding(1);
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			assertEquals("Không đủ KNB để tổ chức hôn lễ này!", Social.alert());

			// Lan mails 200 KNB as a gift; taken, the fine wedding is paid
			State.Character lan = Social.character(server, "Lan");
			ItemHandlers.earn(lan, ItemHandlers.KNB, 200);
			SocialHandlers.mail(server, lan, hero, "Mừng cưới", new int[] { 200, 0, 0 });
			Harness.menu(11204);
			MailTest.openFirst(11273);
			Harness.fire(5502);
			Social.alert();
			// money1 updates asynchronously; the wedding must not be asked before the 200 KNB
			// arrive.
			Harness.waitUntil("KNB taken", () -> GameWorld.myPlayer.money1 == 200, 10000);
			for (int i = 0; i < 4 && Harness.topType() != -1; i++) {
				Harness.fire(998);
				Harness.sleep(300);
			}
			askWedding(1);
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			assertEquals("Yêu cầu kết hôn thành công, hãy đợi đối phương trả lời!", Social.alert());
			Harness.waitUntil("wed", () -> GameWorld.myPlayer.partnerId == hoa.id, 10000);
			assertEquals("Hoa", GameWorld.myPlayer.partnerName);
			assertEquals("Hero", SocialHandlers.partnerOf(server, hoa));
			// 200 - 99 = 101 after the fine wedding.
			assertEquals(101, ItemHandlers.money(hero)[ItemHandlers.KNB]);
			Harness.waitUntil("KNB paid", () -> GameWorld.myPlayer.money1 == 101, 10000);

			// an invitation card (menu 11350, 10 KNB)
			Harness.menu(11350);
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			assertEquals("Đã mua thiệp cưới thường! (1 thiệp)", Social.alert());
			// 101 - 10 for the card leaves 91, both on the server and in the client.
			assertEquals(91, ItemHandlers.money(hero)[ItemHandlers.KNB]);
			assertEquals(91, GameWorld.myPlayer.money1);

			// as a friend, the partner is flown to without a charm (13538): the player stands where she does
			Harness.menu(11219);
			UIHandler friends = Harness.waitTopUI(60, 10000);
			Harness.tapChild(240, 1);
			FriendsTest.addFriend("Hoa");
			Social.alert();
			GWindow rows2 = friends.getGWindowByEventType(6001);
			Harness.waitUntil("Hoa listed", () -> Social.shown(rows2) == 1, 10000);
			Harness.tap(rows2.getJavaChild(0));
			Social.pick(11248);
			Harness.waitUntil("beside her", () -> GameWorld.myPlayer.getGx() == hoa.x && GameWorld.myPlayer.getGy() == hoa.y, 10000);
			// The server's position for the hero moves too, not only the client's.
			assertEquals(hoa.x, hero.x);
			for (int i = 0; i < 4 && Harness.topType() != -1; i++) {
				Harness.fire(998);
				Harness.sleep(300);
			}

			// the wish list shows the couple; a wish for one's own wedding is refused
			Harness.talkTo(WISHES);
			Harness.tapChild(6, 0);
			UIHandler wishes = Harness.waitTopUI(223, 10000);
			GWindow couples = wishes.getGWindowByEventType(22301);
			GLabel couple = (GLabel) ((com.hz.gui.GContainer) couples.getJavaChild(0)).getJavaChildByEvent(22303);
			assertEquals("Hoa ♥ Hero", couple.getText());
			Harness.tap(((com.hz.gui.GContainer) couples.getJavaChild(0)).getJavaChildByEvent(22304));
			assertEquals("Không thể tự chúc phúc mình!", Social.alert());

			// divorce
			Harness.talkTo(MAGISTRATE);
			Harness.tapChild(6, 0);
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			assertEquals("Ly hôn thành công!", Social.alert());
			Harness.waitUntil("single", () -> GameWorld.myPlayer.partnerId == -1, 10000);
			// partnerOf gives "" when the hero is single.
			assertEquals("", SocialHandlers.partnerOf(server, hero));
			// single now: the magistrate has nothing to undo
			Harness.talkTo(MAGISTRATE);
			Harness.tapChild(6, 0);
			assertEquals("Mi chưa kết hôn!", Social.alert());

			// Hoa sent away, another client (a Bot) asks into the team; the fine wedding asked, it is asked (push
			// 10508, type 8): its no leaves both single and the 99 KNB untaken, its yes weds both and takes them
			Harness.menu(11226);
			GWindow members = Harness.waitTopUI(154, 10000).getGWindowByEventType(15401);
			Harness.tap(members.getJavaChild(TeamTest.row(members, "Hoa")));
			// Hoa is kicked through the choice menu (11014), as in TeamTest, so the team is free
			// for Mai.
			Social.pick(UIHandler.TYPE_CHOICE_MENU, 11014);
			Social.alert();
			// A new account whose female character is at level 40, so she qualifies for the
			// wedding.
			State.Character mai = server.state.newCharacter(server.state.register("bride1", "secret1"), "Mai");
			mai.sex = 1;
			mai.level = 40;
			int knb = ItemHandlers.money(hero)[ItemHandlers.KNB];
			// knb is the count before these 99, so a paid wedding ends at knb and an unpaid one at
			// knb + 99.
			ItemHandlers.earn(hero, ItemHandlers.KNB, 99);
			try (Bot bot = new Bot("bride1", "secret1", mai.id)) {
				Harness.waitUntil("Mai in view", () -> GameWorld.getModel(mai.id) != null, 15000);
				bot.askToJoin(hero.id);
				Harness.waitTopUI(14, 10000);
				Harness.fire(2);
				Harness.waitUntil("Mai in the team", () -> SocialHandlers.teamOf(server, hero).size() == 2, 10000);
				// The first ask is answered no and the second yes; before each answer there is no
				// partner yet and the price is not yet taken.
				for (int asked = 1; asked <= 2; asked++) {
					askWedding(1);
					Harness.waitTopUI(14, 10000);
					Harness.fire(2);
					assertEquals("Yêu cầu kết hôn thành công, hãy đợi đối phương trả lời!", Social.alert());
					// A final copy of asked for the lambda.
					int times = asked;
					// Counts the 10508 pushes the bot received, so each ask must add exactly one.
					Harness.waitUntil("Mai asked", () -> Collections.frequency(bot.received, 10508) == times, 10000);
					assertEquals("", SocialHandlers.partnerOf(server, hero));
					assertEquals(knb + 99, ItemHandlers.money(hero)[ItemHandlers.KNB]);
					bot.answer(asked == 2);
				}
				// The refusal from the first round is told in chat.
				assertTrue(ChatTest.hasLine(ChatMsg.allChatMsg, null, "Mai đã từ chối lời mời."));
				Harness.waitUntil("wed", () -> GameWorld.myPlayer.partnerId == mai.id, 10000);
				assertEquals("Hero", SocialHandlers.partnerOf(server, mai));
				assertEquals(knb, ItemHandlers.money(hero)[ItemHandlers.KNB]);
			}
		} finally {
			server.close();
		}
	}

	/** At the matchmaker: her topic, then a wedding kind in her text's menu (UI 15; 0 the plain one). */
	static void askWedding(int kind) {
		Harness.talkToFirstEntry(MATCHMAKER);
		Harness.waitTopUI(UIHandler.TYPE_INFO_MENU, 10000);
		Harness.tapChild(2, kind);
	}
}
