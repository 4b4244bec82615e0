package com.hz.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Vitality;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.RewardHandlers;
import stub.gameserver.State;

/**
 * The login reward: a character whose vitality chest waits (it voted earlier today) is told
 * so when it enters the world (push 11075, its confirm); taking it up opens the daily panel on its
 * vitality tab with the chest to claim.
 */
public class LoginRewardTest {

	@Test
	public void offersTheWaitingChest() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = server.state.newCharacter(server.state.register("login1", "secret1"), "Hero");
			// The vote marks the character's vitality chest as waiting before it logs in.
			RewardHandlers.setVoted(c, 1);
			Harness.loginToCharacterList("login1", "secret1");
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_LIST, 10000);
			Harness.fire(3);
			// The confirm comes without a prompt on entering; 40 s allows for the login.
			UIHandler reward = Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 40000);
			String text = ((GTextArea) reward.getGWidgetByEventType(1)).getText();
			assertTrue(text, text.contains("Rương sôi nổi 20 đã mở") && text.contains("100"));
			// Event 2 takes up the offer and must open UI 37.
			Harness.open(2, 37, 20000);
			GWindow chests = Screens.rows(16902, 2);
			// The first chest is ready to claim (status 1); the second stays at 0.
			assertEquals(1, ((Vitality) chests.getJavaChild(0).getObj()).status);
			assertEquals(0, ((Vitality) chests.getJavaChild(1).getObj()).status);
		} finally {
			server.close();
		}
	}
}
