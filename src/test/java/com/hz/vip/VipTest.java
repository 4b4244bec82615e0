package com.hz.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GTextArea;
import com.hz.main.GameWorld;
import com.hz.rewards.Screens;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/**
 * J62 VIP: menu 11302 lists the VIP offers (11053); picking one asks to pay its gold, and a
 * character without the gold is told so and offered the top-up instead (Model.checkEnoughMoney),
 * which opens the top-up list (17001, UI 102); no purchase (11054) goes out.
 */
public class VipTest {

	@Test
	public void offersTopUpForWantOfGold() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "vip1");
			Harness.menu(11302);
			Screens.choose("VIP 30 ngày (100 Vàng)");
			UIHandler sure = Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 20000);
			assertTrue(((GTextArea) sure.getGWidgetByEventType(1)).getText().contains("100"));
			Harness.fire(2);
			Harness.waitUntil("the want of gold", () -> Harness.topType() == UIHandler.TYPE_CONFIRM_WIN
					&& UIHandler.getTopUI() != sure, 20000);
			String text = ((GTextArea) Harness.widget(1)).getText();
			assertTrue(text, text.contains("không đủ") && text.contains("nạp thẻ"));
			Harness.fire(2);
			Harness.waitTopUI(102, 20000);
			Screens.rows(10201, 1);
			assertEquals(0, GameWorld.myPlayer.getVipLevel());
		} finally {
			server.close();
		}
	}
}
