package com.hz.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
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
 * J63 pay: menu 11244 shows the first top-up gift (11078, UI 116), which a low level cannot
 * claim; its top-up button lists the channels (17001, UI 102), the card channel its cards (17001),
 * a card asks for its number (the bill form) and billing answers unpaid (17002), an empty number
 * is named; menu 11339 opens the top-up site (16017) through platformRequest.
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

			Harness.fire(11610);
			Harness.waitTopUI(102, 20000);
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

			Harness.menu(11339);
			Harness.waitUntil("the top-up site requested", () -> requests.stream()
					.anyMatch(t -> t.contains("http://game.example/nap?u=pay1")), 20000);
			assertTrue(Harness.topType() != UIHandler.TYPE_TIPS_INFO);
		} finally {
			server.close();
		}
	}
}
