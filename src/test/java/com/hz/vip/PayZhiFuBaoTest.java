package com.hz.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.rewards.Screens;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.microemu.app.ui.Message;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;
import stub.gameserver.VipHandlers;

/**
 * Pay by ZhiFuBao: menu 11244, the top-up button (UI 102, 17001) lists the ZhiFuBao channel
 * after the card; tapping it (event 10202) asks for the pay page (11030), which the client opens
 * through platformRequest; nothing is credited.
 */
public class PayZhiFuBaoTest {

	@Test
	public void opensThePayPageUnpaid() throws Exception {
		List<String> requests = new CopyOnWriteArrayList<>();
		Message.addListener((level, title, text, e) -> requests.add(String.valueOf(text)));
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "alipay1");
			int gold = ItemHandlers.money(c)[ItemHandlers.KNB];
			Harness.menu(11244);
			Harness.waitTopUI(116, 20000);
			Harness.open(11610, 102, 20000);
			Harness.tap(Screens.rows(10201, 2).getJavaChild(1));
			Harness.waitUntil("the ZhiFuBao page requested", () -> requests.stream()
					.anyMatch(t -> t.contains("http://game.example/zhifubao?u=alipay1")), 20000);
			assertEquals(1, VipHandlers.zhiFuBaoTries(c));
			assertEquals(gold, ItemHandlers.money(c)[ItemHandlers.KNB]);
			assertTrue(Harness.topType() == 102);
		} finally {
			server.close();
		}
	}
}
