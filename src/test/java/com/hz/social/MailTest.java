package com.hz.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import java.util.Arrays;

import org.junit.Test;

import com.hz.gui.GContainer;
import com.hz.main.GameWorld;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.SocialHandlers;
import stub.gameserver.State;

/**
 * Mail: from the mail box (UI 43) write a mail (UI 54), first without an addressee (the
 * client refuses), then to Lan, whom the stand-in plays and who answers; her answer is in the
 * player list (UI 44), read (UI 55), reported and deleted; a mail to nobody is refused by the server.
 * With money: more silver than the purse holds is refused, 100 silver go to Lan (who takes them);
 * her mail with silver and potions shows its item (11034) and is taken (11011); another is sent
 * back to her with what it carries (11012); two potions picked from the bag (UI 96) go to her.
 */
public class MailTest {

	@Test
	public void writeReadReportAndDelete() throws Exception {
		// Each test starts its own server and closes it in finally, so state never carries over
		// between tests.
		GameServer server = Harness.startServer();
		try {
			State.Character hero = Harness.enterWorld(server, "mail1");
			State.Character lan = Social.character(server, "Lan");
			Harness.menu(11204);
			Harness.waitTopUI(43, 10000);
			Harness.tap(entry(11271));
			Harness.waitTopUI(54, 10000);

			// no addressee yet: the client says so and sends nothing
			Harness.fire(10);
			// The client raises this alert itself, so nothing reaches the server; open(998, 54)
			// closes it and waits for the writer again.
			assertEquals("Người nhận không thể trống!", alertText());
			Harness.open(998, 54, 10000);

			// an addressee nobody has: the server refuses
			write("Không Ai", "Alo");
			Harness.fire(10);
			assertEquals("Người nhận không tồn tại!", alertText());
			Harness.fire(998);

			write("Lan", "Chào Lan, mai đi săn nhé");
			Harness.fire(10);
			assertEquals("Gửi thư thành công!", alertText());
			Harness.fire(998);
			// Lan answers at once, so her box already holds both mails from Hero, in this order;
			// the strings are compared exactly as SocialHandlers formats them.
			assertEquals(Arrays.asList("1 Hero: Đã đọc thư: Chào Lan, mai đi săn nhé", "32 Hero: Chào Lan, mai đi săn nhé"),
					SocialHandlers.mailsOf(server, lan));

			// her answer in the list of player mails
			Harness.waitTopUI(43, 10000);
			Harness.tap(entry(11273));
			UIHandler list = Harness.waitTopUI(44, 10000);
			GWindow rows = list.getGWindowByEventType(2);
			// Row 0 is the newest mail, which is Lan's answer.
			Harness.tap(rows.getJavaChild(0));
			UIHandler mail = Harness.waitTopUI(55, 10000);
			assertEquals("Đã đọc thư: Chào Lan, mai đi săn nhé", ((GTextArea) mail.getGWidgetByEventType(5504)).getText());

			// report it (a confirm first), then delete it with its action
			Harness.open(11298, 14, 10000);
			Harness.fire(2);
			assertEquals("Cám ơn đã báo!", alertText());
			Harness.fire(998);
			// a done action closes the mail: open it again from the list
			Harness.waitTopUI(44, 10000);
			// The rows window from the first visit is tapped again, so this relies on the list
			// reusing the same window.
			Harness.tap(rows.getJavaChild(0));
			UIHandler again = Harness.waitTopUI(55, 10000);
			Harness.tap(action(again, "Xóa"));
			assertEquals("Xóa thư thành công!", alertText());
			assertEquals(Arrays.asList("1 Lan: Chào Lan, mai đi săn nhé"), SocialHandlers.mailsOf(server, hero));
			Harness.fire(998);
			// At most four closes, 300 ms apart, until no UI is on top (-1), so that menu 11204 in
			// moneyAndItems starts from the world.
			for (int i = 0; i < 4 && Harness.topType() != -1; i++) {
				Harness.fire(998);
				Harness.sleep(300);
			}
			moneyAndItems(server, hero);
		} finally {
			server.close();
		}
	}

	/** The same with money and items. */
	static void moneyAndItems(GameServer server, State.Character hero) throws Exception {
		{
			State.Character lan = Social.character(server, "Lan");
			int silver = ItemHandlers.money(hero)[ItemHandlers.SILVER];
			int lanSilver = ItemHandlers.money(lan)[ItemHandlers.SILVER];
			Harness.menu(11204);
			Harness.waitTopUI(43, 10000);
			Harness.tap(entry(11271));
			Harness.waitTopUI(54, 10000);
			write("Lan", "Tiền đi đường");

			// more silver than the purse holds: the server refuses, nothing leaves
			giveMoney("0", String.valueOf(silver + 1));
			sendConfirmed();
			assertEquals("Không đủ Bạc!", alertText());
			Harness.fire(998);
			assertEquals(silver, ItemHandlers.money(hero)[ItemHandlers.SILVER]);

			giveMoney("0", "100");
			sendConfirmed();
			assertEquals("Gửi thư thành công!", alertText());
			Harness.fire(998);
			assertEquals(silver - 100, ItemHandlers.money(hero)[ItemHandlers.SILVER]);
			// The client's money3 must match the server's silver once the send is done.
			assertEquals(silver - 100, GameWorld.myPlayer.money3);
			assertEquals(lanSilver + 100, ItemHandlers.money(lan)[ItemHandlers.SILVER]);

			// Lan mails 50 silver and two potions: the item is seen, then all is taken
			int potions = ItemHandlers.count(hero, ItemHandlers.HP_POTION);
			int slot = ItemHandlers.give(lan, ItemHandlers.HP_POTION, 2);
			// Money is given as {KNB, ?, silver}, since MarriageTest sends KNB in the first entry;
			// items are given as {bag slot, item id, count}.
			SocialHandlers.mail(server, lan, hero, "Quà cho bạn", new int[] { 0, 0, 50 }, new int[] { slot, ItemHandlers.HP_POTION, 2 });
			UIHandler mail = openFirst(11273);
			GContainer line = (GContainer) mail.getGWindowByEventType(5501).getJavaChild(0);
			assertEquals("Bình Máu Nhỏ", ((com.hz.core.Item) line.getObj()).name);
			Harness.tap(line.getJavaChildByEvent(5508));
			UIHandler info = Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			assertTrue(((GTextArea) info.getGWidgetByEventType(3)).getText().contains("Hồi 30 HP."));
			Harness.open(998, 55, 10000);
			Harness.fire(5502);
			alertText();
			Harness.fire(998);
			// 100 were sent and 50 taken back, so the net is silver - 50 (1000 → 900 → 950).
			assertEquals(silver - 50, ItemHandlers.money(hero)[ItemHandlers.SILVER]);
			assertEquals(silver - 50, GameWorld.myPlayer.money3);
			assertEquals(potions + 2, ItemHandlers.count(hero, ItemHandlers.HP_POTION));

			// another mail of hers goes back with its silver; she takes it again
			SocialHandlers.mail(server, lan, hero, "Thêm chút nữa", new int[] { 0, 0, 20 });
			// Read after the mail is made, so on its return Lan's silver must be exactly 20 above
			// this.
			int before = ItemHandlers.money(lan)[ItemHandlers.SILVER];
			Harness.waitTopUI(44, 10000);
			// After the take, the mail closes back to the list (44); 998 returns to the box (43)
			// that openFirst expects.
			Harness.fire(998);
			UIHandler second = openFirst(11273);
			Harness.tap(actionOf(second, 11081));
			// The return is asynchronous, so wait for the mail to appear in Lan's box before
			// checking money.
			Harness.waitUntil("sent back", () -> SocialHandlers.mailsOf(server, lan).contains("64 Hero: Thêm chút nữa"), 10000);
			assertEquals(before + 20, ItemHandlers.money(lan)[ItemHandlers.SILVER]);
			// Nothing was taken from the returned mail, so the hero's silver stays as it was after
			// the take.
			assertEquals(silver - 50, ItemHandlers.money(hero)[ItemHandlers.SILVER]);

			// two potions picked from the bag (UI 96) go to Lan, who takes them
			int lanPotions = ItemHandlers.count(lan, ItemHandlers.HP_POTION);
			int own = ItemHandlers.count(hero, ItemHandlers.HP_POTION);
			// Backs out to the mail box (43) with at most four closes, as entry() reads the top
			// UI.
			for (int i = 0; i < 4 && Harness.topType() != 43; i++) {
				Harness.fire(998);
				Harness.sleep(300);
			}
			Harness.tap(entry(11271));
			Harness.waitTopUI(54, 10000);
			write("Lan", "Thuốc cho bạn");
			Harness.tapChild(1, 0);
			UIHandler picker = Harness.waitTopUI(96, 10000);
			GWindow cells = picker.getGWindowByEventType(34);
			int cell = -1;
			for (int i = 0; i < cells.getChildNum() && cell < 0; i++) {
				Object o = cells.getJavaChild(i).getObj();
				if (o instanceof com.hz.core.Item && ((com.hz.core.Item) o).id == ItemHandlers.HP_POTION) {
					cell = i;
				}
			}
			Harness.tapChild(34, cell);
			// 38 confirms the pick; a count form then asks how many to attach.
			Harness.tap(picker.getGWidgetByEventType(38));
			Harness.waitForm(10000);
			Harness.type(0, "2");
			Harness.command("Đồng ý");
			Harness.waitTopUI(54, 10000);
			sendConfirmed();
			assertEquals("Gửi thư thành công!", alertText());
			Harness.fire(998);
			assertEquals(own - 2, ItemHandlers.count(hero, ItemHandlers.HP_POTION));
			assertEquals(lanPotions + 2, ItemHandlers.count(lan, ItemHandlers.HP_POTION));
		}
	}

	/** Sends the open mail (10) and agrees to send it without a fee asked (UI 14); taps again when the busy loop let the tap pass. */
	static void sendConfirmed() {
		// Up to three taps, each waiting 4 s for the confirm, so this fails after about 12 s when
		// the client swallows every tap.
		for (int i = 0; i < 3; i++) {
			Harness.fire(10);
			long end = System.currentTimeMillis() + 4000;
			while (System.currentTimeMillis() < end && Harness.topType() != 14) {
				Harness.sleep(100);
			}
			if (Harness.topType() == 14) {
				Harness.fire(2);
				return;
			}
		}
		throw new AssertionError("no confirm; " + Harness.state());
	}

	/** In the open mail writer: the KNB and silver given, through the money form. */
	static void giveMoney(String knb, String silver) {
		Harness.waitTopUI(54, 10000);
		Harness.fire(7);
		Harness.waitForm(10000);
		Harness.type(0, knb);
		Harness.type(1, silver);
		Harness.command("Đồng ý");
		Harness.waitTopUI(54, 10000);
	}

	/** From the mail box (UI 43), the list that eventType opens, and in it the newest mail (UI 55). */
	static UIHandler openFirst(int eventType) {
		Harness.waitTopUI(43, 10000);
		Harness.tap(entry(eventType));
		UIHandler list = Harness.waitTopUI(44, 10000);
		GWindow rows = list.getGWindowByEventType(2);
		// The list fills asynchronously; tapping row 0 before a mail is listed would tap an empty
		// row.
		Harness.waitUntil("a mail listed", () -> Social.shown(rows) > 0, 10000);
		Harness.tap(rows.getJavaChild(0));
		return Harness.waitTopUI(55, 10000);
	}

	/** The action of an open mail that runs menu (11081 return, 11083 take...). */
	static GWidget actionOf(UIHandler mail, int menu) {
		GWindow actions = mail.getGWindowByEventType(5511);
		for (int i = 0; i < actions.getChildNum(); i++) {
			GWidget w = actions.getJavaChild(i);
			// Only shown actions count; getObj holds the menu id as an Integer, and equals() also
			// copes with a null object.
			if (w.isShow() && Integer.valueOf(menu).equals(w.getObj())) {
				return w;
			}
		}
		throw new AssertionError("no action " + menu);
	}

	/** In the open mail writer: the addressee by name, then the content, each through its form. */
	static void write(String to, String content) {
		Harness.fire(5);
		Harness.waitForm(10000);
		Harness.type(0, to);
		Harness.command("Đồng ý");
		Harness.waitTopUI(54, 10000);
		Harness.fire(9);
		Harness.waitForm(10000);
		Harness.type(0, content);
		Harness.command("Đồng ý");
		Harness.waitTopUI(54, 10000);
	}

	/** The mail box's line that opens what eventType names (the lines are clones given that type). */
	static GWidget entry(int eventType) {
		// The mail box must be the top UI; its lines sit in the window of event type 1.
		GWindow menu = UIHandler.getTopUI().getGWindowByEventType(1);
		for (int i = 0; i < menu.getChildNum(); i++) {
			if (menu.getJavaChild(i).getEventType() == eventType) {
				return menu.getJavaChild(i);
			}
		}
		throw new AssertionError("no mail box line " + eventType);
	}

	static GWidget action(UIHandler mail, String text) {
		GWindow actions = mail.getGWindowByEventType(5511);
		for (int i = 0; i < actions.getChildNum(); i++) {
			GWidget w = actions.getJavaChild(i);
			// A prefix match, so a label may carry more text after the action name; every shown
			// action is taken to be a GLabel.
			if (w.isShow() && ((com.hz.gui.GLabel) w).getText().startsWith(text)) {
				return w;
			}
		}
		throw new AssertionError("no action " + text);
	}

	/** Waits for an alert (UI 7) and returns its text. */
	static String alertText() {
		// Unlike Social.alert, this leaves the alert open, so callers close it with 998.
		UIHandler alert = Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
		return ((GTextArea) alert.getGWidgetByEventType(3)).getText();
	}
}
