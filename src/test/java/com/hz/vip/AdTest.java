package com.hz.vip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.WorldPanel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.microemu.app.ui.Message;

import stub.gameserver.GameServer;

/**
 * Advertising: the 10012 reply after entering brings an ad; the world panel shows its icon
 * (event 51, picture 52), and a tap opens the ad's address through platformRequest and takes the
 * icon away.
 */
public class AdTest {

	@Test
	public void opensTheAd() throws Exception {
		List<String> requests = new CopyOnWriteArrayList<>();
		Message.addListener((level, title, text, e) -> requests.add(String.valueOf(text)));
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "ad1");
			GWidget ad = WorldPanel.gameworldPanelUI.getGWidgetByEventType(51);
			Harness.waitUntil("the ad's icon", () -> GameCanvas.isshowgamead && ad.isShow(), 20000);
			Harness.tap(ad);
			Harness.waitUntil("its address requested", () -> requests.stream()
					.anyMatch(t -> t.contains("http://game.example/su-kien")), 10000);
			assertFalse(GameCanvas.isshowgamead);
			Harness.waitUntil("the icon gone", () -> !ad.isShow(), 10000);
			assertTrue(GameCanvas.advertisementgame == null);
		} finally {
			server.close();
		}
	}
}
