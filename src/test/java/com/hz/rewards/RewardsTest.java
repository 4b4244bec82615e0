package com.hz.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.ChargeActivity;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.VipHandlers;

/**
 * Online reward, top-up event and spending reward: the online gift (push 11108, menu 11348,
 * UI 162) can be claimed once its time is up (11109); the top-up event (menu 11353, 11120, UI 167)
 * gives the gift of a tier the character's payments reach (11121) and nothing for one it does not;
 * the spending reward (menu 11367, 11150, UI 184) lists what spending would give.
 */
public class RewardsTest {

	@Test
	public void claimsOnlineAndTopUpRewards() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "reward1");
			// Payments of 120 reach the first top-up tier but not the second; the tier checks
			// below rest on that.
			VipHandlers.setPaid(c, 120);

			Harness.menu(11348);
			Harness.waitTopUI(162, 20000);
			// The claim button 16205 shows only once the online gift's time is up, so the wait
			// allows up to 30 s.
			Harness.waitUntil("the gift due", () -> Harness.widget(16205).isShow(), 30000);
			Harness.fire(16205);
			assertTrue(Screens.alert().contains("Túi quà"));
			// After a claim, 16204 shows the countdown to the next gift.
			Harness.waitUntil("the next one counting down", () -> Harness.widget(16204).isShow(), 10000);
			Harness.fire(998);

			Harness.menu(11353);
			Harness.waitTopUI(167, 20000);
			GWindow tiers = (GWindow) Harness.widget(16701);
			assertEquals("Nhận", label(tiers.getJavaChild(0), 16704));
			assertEquals("Chưa nhận", label(tiers.getJavaChild(1), 16704));
			// a tier the payments do not reach: nothing is sent
			Harness.tap(((GContainer) tiers.getJavaChild(1)).getJavaChildByEvent(16704));
			Harness.sleep(1000);
			assertEquals(167, Harness.topType());
			// the reached tier: a tap the busy game loop let pass is tapped again
			Harness.waitUntil("the tier's reward", () -> {
				if (Harness.topType() == 167) {
					Harness.tap(((GContainer) tiers.getJavaChild(0)).getJavaChildByEvent(16704));
					Harness.sleep(1000);
				}
				return Harness.topType() != 167;
			}, 20000);
			assertTrue(Screens.alert().contains("Túi quà"));
			assertEquals("Đã nhận", label(tiers.getJavaChild(0), 16704));
			// Status 2 on the tier's object goes with its "Đã nhận" label.
			assertEquals(2, ((ChargeActivity) tiers.getJavaChild(0).getObj()).status);
			Harness.fire(998);

			Harness.menu(11367);
			Harness.waitTopUI(184, 20000);
			GWindow list = Screens.rows(18404, 2);
			assertEquals("Chưa đạt", label(list.getJavaChild(0), 18410));
			// isOutView false checks that the list lies within the view, not only that it has
			// rows.
			assertFalse("the list is drawn", list.isOutView());
		} finally {
			server.close();
		}
	}

	private static String label(GWidget row, int event) {
		return ((GLabel) ((GContainer) row).getJavaChildByEvent(event)).getText();
	}
}
