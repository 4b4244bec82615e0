package com.hz.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.ListPlayer;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.SocialHandlers;
import stub.gameserver.State;
import stub.gameserver.TradeHandlers;

/**
 * Mailing the seller of a character for sale: in the list of others' characters (UI 204) the
 * row's menu "mail the seller" (11299) opens the mail (UI 54) to the seller, by its id; the mail
 * sent (11009) reaches the seller.
 */
public class MailSellerTest {

	@Test
	public void mailTheSeller() throws Exception {
		GameServer server = Harness.startServer();
		try {
			// a seller the stand-in plays (in the world, so mail reaches it) puts up one of its characters
			SocialHandlers.cast(server, "Lão Thợ", 0, 30);
			State.Character girl = SocialHandlers.cast(server, "Tiểu Muội", 1, 5);
			// cast returns only the character, so the seller's account is found by scanning every
			// account.
			State.Account sellerAccount = null;
			for (State.Account a : server.state.accounts()) {
				if (a.characters.contains(girl)) {
					sellerAccount = a;
				}
			}
			// The character is put up for 50, and the list of others' characters (UI 204) shows it
			// below.
			TradeHandlers.putUp(sellerAccount, girl, 50);
			Harness.enterWorld(server, "mailbuyer");

			CharacterTradeTest.talk(42, 204);
			GWindow list = (GWindow) Harness.widget(20408);
			Harness.waitUntil("the girl for sale", () -> list.getJavaChild(0).getObj() != null, 10000);
			ListPlayer row = (ListPlayer) list.getJavaChild(0).getObj();
			assertEquals("Tiểu Muội", row.getName());
			// The row's ownerId is the seller, which is a different character of the same account
			// than the one for sale. The mail must reach that character.
			State.Character seller = null;
			for (State.Character c : sellerAccount.characters) {
				if (c.id == row.ownerId) {
					seller = c;
				}
			}
			assertTrue("the seller is another character of the account", seller != null && seller != girl);
			Harness.tap(list.getJavaChild(0));
			Harness.waitTopUI(UIHandler.TYPE_TITLE_CHOICE_MENU, 10000);
			CharacterTradeTest.choose(GameText.getText(206));
			Harness.waitTopUI(54, 10000);

			Harness.fire(9);
			Harness.waitForm(10000);
			Harness.type(0, "Tiểu Muội giá 40 được không?");
			Harness.command("Đồng ý");
			Harness.waitTopUI(54, 10000);
			Harness.fire(10);
			assertEquals("Gửi thư thành công!", CharacterTradeTest.alertText());
			Harness.fire(998);
			// The lambda below needs an effectively final variable, and seller is assigned inside
			// the loop.
			State.Character to = seller;
			// The stored mail ends with "Hero: " and the typed text, so a suffix match is enough.
			Harness.waitUntil("the mail with the seller", () -> SocialHandlers.mailsOf(server, to).stream()
					.anyMatch(m -> m.endsWith("Hero: Tiểu Muội giá 40 được không?")), 10000);
		} finally {
			server.close();
		}
	}
}
