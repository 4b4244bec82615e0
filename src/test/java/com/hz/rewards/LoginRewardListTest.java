package com.hz.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.ActorLoginReward;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * The login rewards: the daily panel's login tab (UI 37 tab 20, page UI 113) lists them
 * (11071); the first day's reward is claimed from its menu (11073) and the list comes back with it
 * claimed; the third day's, not reached, offers no claim.
 */
public class LoginRewardListTest {

	@Test
	public void claimsTheFirstDaysReward() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "loginlist1");
			Harness.menu(11216);
			Harness.waitTopUI(37, 20000);
			Harness.fire(20);
			GWindow rows = Screens.rows(11303, 3);
			// sumDay 1: the new character has logged in on one day, so only the first day's reward
			// is reached.
			assertEquals(1, com.hz.ui.UIHandler.getTopUI().getUIObject().getActorloginreward().sumDay);
			// isGet marks a reward that can be claimed now.
			assertTrue(((ActorLoginReward) rows.getJavaChild(0).getObj()).isGet);

			// The client's silver (money3) and the server's count are both read first, so each can
			// be checked to rise by exactly 1000.
			int silver = GameWorld.myPlayer.money3;
			int serverSilver = ItemHandlers.money(c)[ItemHandlers.SILVER];
			Harness.tap(rows.getJavaChild(0));
			// GameText 67 is the claim entry of the reward's menu.
			Screens.choose(GameText.getText(67));
			String text = Screens.alert();
			assertTrue(text, text.contains("1000B\u1ea1c"));
			assertEquals(silver + 1000, GameWorld.myPlayer.money3);
			assertEquals(serverSilver + 1000, ItemHandlers.money(c)[ItemHandlers.SILVER]);
			// The row's object is read again: the list comes back with the reward acquired and no
			// longer claimable.
			ActorLoginReward first = (ActorLoginReward) rows.getJavaChild(0).getObj();
			assertTrue(first.isAcquire);
			assertFalse(first.isGet);

			// the third day's reward is not reached: its menu has no claim
			Harness.tap(rows.getJavaChild(1));
			// The menu is open once it shows GameText 4; only then does the missing claim entry
			// mean anything.
			Harness.waitUntil("the reward's menu", () -> Harness.widget(2) instanceof GWindow
					&& labels((GWindow) Harness.widget(2)).contains(GameText.getText(4)), 20000);
			assertFalse(labels((GWindow) Harness.widget(2)).contains(GameText.getText(67)));
		} finally {
			server.close();
		}
	}

	/**
	 * Collects the texts of the GLabel children only; other widgets are skipped.
	 */
	private static java.util.List<String> labels(GWindow rows) {
		java.util.List<String> texts = new java.util.ArrayList<>();
		for (int i = 0; i < rows.getChildNum(); i++) {
			GWidget row = rows.getJavaChild(i);
			if (row instanceof GLabel) {
				texts.add(((GLabel) row).getText());
			}
		}
		return texts;
	}
}
