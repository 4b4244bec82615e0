package com.hz.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Achieve;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.rewards.Screens;
import com.hz.ui.UIHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.microemu.app.ui.Message;

import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.VipHandlers;

/**
 * Pay: menu 11244 shows the first top-up gift (11078, UI 116), which a low level cannot
 * claim; its top-up button lists the channels (17001, UI 102), the card channel its cards (17001),
 * a card asks for its number (the bill form) and billing answers unpaid (17002), an empty number
 * is named; the gift's pay achievements (11320: 11083, UI 115) list what each needs, page by page,
 * none reached; menu 11339 opens the top-up site (16017) through platformRequest.
 */
public class PayTest {

	@Test
	public void topsUpUnpaid() throws Exception {
		List<String> requests = new CopyOnWriteArrayList<>();
		Message.addListener((level, title, text, e) -> requests.add(String.valueOf(text)));
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "pay1");
			Harness.menu(11244);
			Harness.waitTopUI(116, 20000);
			assertEquals("0 / 100", ((GLabel) Harness.widget(11607)).getText());
			Harness.fire(11608);
			assertEquals("Nhận thưởng cần đạt Lv 10", Screens.alert());

			Harness.open(11610, 102, 20000);
			GWindow channels = Screens.rows(10201, 1);
			UIHandler list = UIHandler.getTopUI();
			Harness.tap(channels.getJavaChild(0));
			Harness.waitUntil("the cards", () -> UIHandler.getTopUI() != list && Harness.topType() == 102, 20000);
			GWindow cards = Screens.rows(10201, 2);
			assertEquals("Thẻ 50000", ((GLabel) ((com.hz.gui.GContainer) cards.getJavaChild(0)).getJavaChildByEvent(10203)).getText());

			Harness.tap(cards.getJavaChild(0));
			Harness.type(0, "");
			Harness.type(1, "");
			Harness.command("Đồng ý");
			assertEquals("Hãy nhập số thẻ và mật mã thẻ!", Screens.alert());
			Harness.tap(cards.getJavaChild(1));
			Harness.type(0, "123456789012");
			Harness.type(1, "9876543210");
			Harness.command("Đồng ý");
			assertEquals("Thẻ chưa được chấp nhận, chưa nạp được.", Screens.alert());
			assertEquals(1, VipHandlers.cardTries(c));
			for (int i = 0; i < 2; i++) {
				UIHandler top = UIHandler.getTopUI();
				Harness.fire(998);
				Harness.waitUntil("a list closed", () -> UIHandler.getTopUI() != top, 10000);
			}
			assertTrue(Harness.topType() != 102);

			// the pay achievements (11083, UI 115), two a page; none reached without payments
			Harness.menu(11244);
			Harness.waitTopUI(116, 20000);
			Harness.open(11320, 115, 20000);
			GWindow achieves = Screens.rows(11501, 2);
			Harness.waitUntil("the first page", () -> achieves.getJavaChild(1).getObj() != null, 10000);
			Achieve first = (Achieve) achieves.getJavaChild(0).getObj();
			assertEquals("Nạp lần đầu", first.getName());
			assertFalse(first.isCanGet);
			Harness.fire(903);
			Harness.waitUntil("the second page", () -> achieves.getJavaChild(1).getObj() == null
					&& achieves.getJavaChild(0).getObj() != first, 10000);
			assertEquals("Nạp 2000 KNB", ((Achieve) achieves.getJavaChild(0).getObj()).getName());
			Harness.tap(achieves.getJavaChild(0));
			Harness.waitTopUI(UIHandler.TYPE_INFO_MENU, 10000);
			String needs = ((com.hz.gui.GTextArea) Harness.widget(1)).getText();
			assertTrue(needs, needs.contains("Tổng nạp đạt 2000 KNB"));
			for (int i = 0; i < 5 && UIHandler.getTopUI() != null; i++) {
				Harness.key(-7);
				Harness.sleep(500);
			}
			Harness.waitUntil("the world", () -> UIHandler.getTopUI() == null, 10000);

			Harness.menu(11339);
			Harness.waitUntil("the top-up site requested", () -> requests.stream()
					.anyMatch(t -> t.contains("http://game.example/nap?u=pay1")), 20000);
			assertTrue(Harness.topType() != UIHandler.TYPE_TIPS_INFO);
		} finally {
			server.close();
		}
	}
}
