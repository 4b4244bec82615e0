package com.hz.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.Model;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameForm;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.SocialHandlers;
import stub.gameserver.State;

/**
 * Chat: a line on the world channel comes back to the sender; another's line shows in the chat
 * log (UI 64); from it a private line to that player, who answers; a country line without a
 * country gets the system's refusal; a channel muted in the settings (UI 66) is not heard; the
 * all-servers channel (13554); a red packet (13558) too large for the client, then without gold.
 * Lan's line links her sword and a mission, seen from its menu (13534/13535); her red packet is
 * taken once (a second time refused); the hero's own packet is paid and goes out.
 */
public class ChatTest {

	@Test
	public void chatOnChannelsAndPrivately() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character hero = Harness.enterWorld(server, "chat1");
			// the chat form (menu 11206) on the first channel, "T.Giới"
			Harness.menu(11206);
			Harness.waitForm(10000);
			Harness.type(0, "Xin chào cả làng");
			Harness.command("Gửi");
			// The own line counts only once it is back in ChatMsg.allChatMsg with the sender's
			// name.
			Harness.waitUntil("own line back", () -> hasLine(ChatMsg.allChatMsg, "Hero", "Xin chào cả làng"), 10000);

			// another player's line (played by the stand-in) shows in the open chat log
			State.Character lan = character(server, "Lan");
			Harness.menu(11205);
			UIHandler log = Harness.waitTopUI(UIHandler.TYPE_CHATMSG, 10000);
			// Lan's line is pushed while the log is open, so it must show without reopening the
			// log.
			SocialHandlers.say(server, lan, 1, "Chào bạn mới, cùng đi săn ở Rừng Trúc phía bắc làng không?");
			GWindow lines = log.getGWindowByEventType(1);
			// Exactly two rows, with Lan's newer line on row 0.
			Harness.waitUntil("Lan's line in the log", () -> lines.getChildNum() == 2
					&& ((ChatMsg) lines.getJavaChild(0).getObj()).getName().equals("Lan"), 10000);

			// tap her line: the player menu (UI 13), first entry private chat (11000)
			Harness.tap(lines.getJavaChild(0));
			Harness.waitTopUI(UIHandler.TYPE_TITLE_CHOICE_MENU, 10000);
			// Row 0 of window 2 in the player menu is private chat (11000).
			Harness.tapChild(2, 0);
			GameForm form = Harness.waitForm(10000);
			// The form's second item names the partner taken from the tapped line.
			assertEquals("Lan", ((ChoiceGroup) form.get(1)).getString(0));
			Harness.type(0, "Đi săn không?");
			Harness.command("Gửi");
			// The server answers a private line with "Đã nhận: " and its text; the hero's own copy
			// is kept too.
			Harness.waitUntil("her answer", () -> hasLine(ChatMsg.privateChatMsg, "Lan", "Đã nhận: Đi săn không?"), 10000);
			assertTrue(hasLine(ChatMsg.privateChatMsg, "Hero", "Đi săn không?"));

			// from the log's send button (11241), a country line without a country: the system says so
			Harness.waitTopUI(UIHandler.TYPE_CHATMSG, 10000);
			Harness.fire(4);
			GameForm again = Harness.waitForm(10000);
			((ChoiceGroup) again.get(1)).setSelectedIndex(2, true);
			Harness.type(0, "Ai ở quốc gia?");
			Harness.command("Gửi");
			// A null name matches only lines without a sender, here the system's.
			Harness.waitUntil("system refusal", () -> hasLine(ChatMsg.allChatMsg, null, "Bạn chưa có quốc gia!"), 10000);

			// the channel settings (UI 66): the first channel muted and saved (11006); Lan's next
			// line there is not heard, the own line still comes back
			Harness.waitTopUI(UIHandler.TYPE_CHATMSG, 10000);
			Harness.fire(3);
			UIHandler channels = Harness.waitTopUI(UIHandler.TYPE_CHATMSG_CHANNEL, 10000);
			GWindow first = (GWindow) channels.getGWindowByEventType(1).getJavaChild(0);
			Harness.tap(first.getJavaChildByEvent(4));
			// The mute counts as saved once the player's setting bit 8 is set.
			Harness.waitUntil("channel muted", () -> GameWorld.myPlayer.isSettingBit(8), 10000);
			Harness.open(998, UIHandler.TYPE_CHATMSG, 10000);
			Harness.sleep(500);
			SocialHandlers.say(server, lan, 1, "Có ai nghe không?");
			Harness.fire(4);
			Harness.waitForm(10000);
			Harness.type(0, "Tôi vẫn nói được");
			Harness.command("Gửi");
			// The own line coming back gives Lan's earlier line time to arrive, so its absence is
			// only checked after this.
			Harness.waitUntil("own line back", () -> hasLine(ChatMsg.allChatMsg, "Hero", "Tôi vẫn nói được"), 10000);
			assertFalse(hasLine(ChatMsg.allChatMsg, "Lan", "Có ai nghe không?"));

			// the all-servers channel comes back through its own push (13554)
			Harness.fire(4);
			GameForm servers = Harness.waitForm(10000);
			((ChoiceGroup) servers.get(1)).setSelectedIndex(5, true);
			Harness.type(0, "Chào liên server");
			Harness.command("Gửi");
			Harness.waitUntil("server line", () -> hasLine(ChatMsg.allChatMsg, "Hero", "Chào liên server"), 10000);

			// a red packet: too much gold is refused by the client, a fair one by the server (no gold)
			Harness.waitTopUI(UIHandler.TYPE_CHATMSG, 10000);
			Harness.fire(4);
			Harness.waitForm(10000);
			Harness.command("Bỏ lì xì");
			// 20000 is over the client's limit of 10000, so the client refuses it itself.
			redPacket("20000");
			assertEquals("Tiền tối đa 10000", Social.alert());
			Harness.menu(11206);
			((ChoiceGroup) Harness.waitForm(10000).get(1)).setSelectedIndex(0, true);
			Harness.command("Bỏ lì xì");
			redPacket("100");
			// 100 is within the limit, so the server answers; the hero has no gold yet.
			assertEquals("Không đủ Vàng để phát lì xì!", Social.alert());

			// Lan links her sword and a mission in a line (13511): both are seen from her line's menu
			int sword = ItemHandlers.give(lan, ItemHandlers.IRON_SWORD, 1);
			// "/b" with the item's id links the sword and "/m0001" a mission; the line is found by
			// isHaveItem and isHaveMission.
			SocialHandlers.say(server, lan, 2, "Kiếm mới /b" + sword + " và việc /m0001");
			viewFromLine(null, m -> m.isHaveItem(), 11250);
			assertEquals("Kiếm Sắt", areaRow(0));
			closeArea();
			viewFromLine(null, m -> m.isHaveMission(), 11251);
			assertEquals("Thư gửi Thợ Rèn", areaRow(0));
			closeArea();

			// her red packet of 100 gold in two: one is taken (50), a second try is refused
			ItemHandlers.earn(lan, ItemHandlers.KNB, 100);
			// 100 in two packets is 50 each, so the hero goes from 0 to 50 on the client (money1)
			// and on the server (KNB).
			SocialHandlers.redPacket(server, lan, 2, 100, 2);
			viewFromLine(null, m -> m.isLuckMoney(), 11041);
			assertEquals("Chúc mừng nhận Lì Xì Vàng: 50", Social.alert());
			assertEquals(50, GameWorld.myPlayer.money1);
			assertEquals(50, ItemHandlers.money(hero)[ItemHandlers.KNB]);
			// The same packet tapped again is refused, and the money stays at 50.
			viewFromLine(null, m -> m.isLuckMoney(), 11041);
			assertEquals("Mi đã nhận lì xì này rồi!", Social.alert());

			// now the hero sends one of 30 in two from the log: paid, and its line carries the packet
			Harness.waitTopUI(UIHandler.TYPE_CHATMSG, 10000);
			Harness.fire(4);
			((ChoiceGroup) Harness.waitForm(10000).get(1)).setSelectedIndex(0, true);
			Harness.command("Bỏ lì xì");
			// 30 in two is paid in full at once: 50 - 30 = 20 on both sides.
			redPacket("30");
			Harness.waitUntil("own packet line", () -> {
				for (int i = 0; i < ChatMsg.allChatMsg.size(); i++) {
					ChatMsg m = (ChatMsg) ChatMsg.allChatMsg.elementAt(i);
					if ("Hero".equals(m.getName()) && m.isLuckMoney()) {
						return true;
					}
				}
				return false;
			}, 10000);
			assertEquals(20, GameWorld.myPlayer.money1);
			assertEquals(20, ItemHandlers.money(hero)[ItemHandlers.KNB]);

			// the hero links the first item of its bag (the picker, UI 96): the line carries its slot
			Harness.menu(11206);
			Harness.waitForm(10000);
			Harness.command("Thêm Item");
			UIHandler picker = Harness.waitTopUI(96, 10000);
			// The first cell's Item is read before picking, so its slotPos can be matched in the
			// sent line.
			com.hz.core.Item picked = (com.hz.core.Item) picker.getGWindowByEventType(34).getJavaChild(0).getObj();
			// pick the cell, then the button; a tap the busy game loop let pass is tapped again
			Harness.waitUntil("the picked item linked", () -> {
				if (Harness.topType() == 96) {
					Harness.tapChild(34, 0);
					Harness.tap(picker.getGWidgetByEventType(38));
					Harness.sleep(1000);
				}
				return Harness.topType() != 96;
			}, 20000);
			GameForm linked = Harness.waitForm(10000);
			String link = ((javax.microedition.lcdui.TextField) linked.get(0)).getString();
			// The link is put in the text field; the typed line repeats it so the sent text
			// carries it.
			assertTrue(link, link.contains("/b"));
			Harness.type(0, "Xem đồ của ta " + link);
			Harness.command("Gửi");
			Harness.waitUntil("own linked line", () -> {
				for (int i = 0; i < ChatMsg.allChatMsg.size(); i++) {
					ChatMsg m = (ChatMsg) ChatMsg.allChatMsg.elementAt(i);
					// The own line's itemIDList[0] must be the picked item's bag slot.
					if ("Hero".equals(m.getName()) && m.isHaveItem() && m.itemIDList[0] == picked.slotPos) {
						return true;
					}
				}
				return false;
			}, 10000);
		} finally {
			server.close();
		}
	}

	/** A private line goes to the partner whose label was picked, not to one whose name ends like it. */
	@Test
	public void privateLineGoesToThePickedPartner() {
		// tempTalkMsgList is static; it is saved and restored so other tests see it unchanged.
		Vector saved = ChatMsg.tempTalkMsgList;
		try {
			ChatMsg.tempTalkMsgList = new Vector();
			Model lan = new Model(2, "Lan");
			ChatMsg.addTempTalkModel(lan);
			// "BachLan" ends with "Lan", so a match on the end of the name would pick the wrong
			// partner.
			ChatMsg.addTempTalkModel(new Model(3, "BachLan"));
			// Must return the very Model that was added.
			assertSame(lan, ChatMsg.chatPrivateModel(new Model(9, "Minh"), "Lan"));
		} finally {
			ChatMsg.tempTalkMsgList = saved;
		}
	}

	/** In the chat log (UI 64, opened again, first tab), taps the newest line that matches and picks menuId in its player menu. */
	static void viewFromLine(GWindow unused, java.util.function.Predicate<ChatMsg> which, int menuId) {
		// Closes up to four UIs with 998 until none is on top (-1), so menu 11205 opens the log
		// afresh.
		for (int i = 0; i < 4 && Harness.topType() != -1; i++) {
			Harness.fire(998);
			Harness.sleep(300);
		}
		Harness.menu(11205);
		UIHandler log = Harness.waitTopUI(UIHandler.TYPE_CHATMSG, 10000);
		// the log opens on the channel shown last: the tab "Chung" (10) shows them all
		GWindow tabs = log.getGWindowByEventType(5);
		// When "Chung" (object 10) is not among the shown tabs, 905 is fired and the tabs looked
		// at again, up to eight times; if it is never found, nothing is tapped.
		for (int tries = 0; tries < 8; tries++) {
			GWidget all = null;
			for (int i = 0; i < tabs.getChildNum(); i++) {
				if (tabs.getJavaChild(i).isShow() && Integer.valueOf(10).equals(tabs.getJavaChild(i).getObj())) {
					all = tabs.getJavaChild(i);
				}
			}
			if (all != null) {
				Harness.tap(all);
				break;
			}
			Harness.fire(905);
			Harness.sleep(300);
		}
		GWindow lines = log.getGWindowByEventType(1);
		// A one-element array lets the lambda hand back the index.
		int[] found = { -1 };
		Harness.waitUntil("the line", () -> {
			for (int i = 0; i < lines.getChildNum(); i++) {
				Object o = lines.getJavaChild(i).getObj();
				if (o instanceof ChatMsg && which.test((ChatMsg) o)) {
					found[0] = i;
					return true;
				}
			}
			return false;
		}, 10000);
		// The lines must lie within the screen before one is tapped.
		assertTrue("the lines within the screen", Harness.inScreen(lines));
		Harness.tap(lines.getJavaChild(found[0]));
		Social.pick(menuId);
	}

	/** The text of a row of the open message window (UI 15). */
	static String areaRow(int index) {
		UIHandler area = Harness.waitTopUI(UIHandler.TYPE_INFO_MENU, 10000);
		return ((com.hz.gui.GLabel) area.getGWindowByEventType(2).getJavaChild(index)).getText();
	}

	/** Closes the open message window by its last row. */
	static void closeArea() {
		UIHandler area = Harness.waitTopUI(UIHandler.TYPE_INFO_MENU, 10000);
		// The last row of the message window closes it.
		Harness.tapChild(2, area.getGWindowByEventType(2).getChildNum() - 1);
		Harness.waitUntil("closed", () -> UIHandler.getTopUI() != area, 10000);
	}

	/** In the red packet form: the gold, two packets, the first kind; OK. */
	static void redPacket(String gold) {
		// A form with three items is the red packet form, not the chat form.
		Harness.waitUntil("the red packet form", () -> GameForm.currentForm != null && GameForm.currentForm.size() == 3, 10000);
		Harness.type(0, gold);
		// Always two packets; the gold is split between them.
		Harness.type(1, "2");
		Harness.command("Đồng ý");
	}

	static boolean hasLine(java.util.Vector list, String name, String text) {
		for (int i = 0; i < list.size(); i++) {
			ChatMsg m = (ChatMsg) list.elementAt(i);
			if (text.equals(m.getText()) && (name == null ? m.getName() == null : name.equals(m.getName()))) {
				return true;
			}
		}
		return false;
	}

	static State.Character character(GameServer server, String name) {
		// Looks the name up among the preset account's characters; the test fails if none has it.
		for (State.Character c : server.state.find("~stand-in cast").characters) {
			if (c.name.equals(name)) {
				return c;
			}
		}
		throw new AssertionError("no stand-in character " + name);
	}
}
