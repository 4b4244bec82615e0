package com.hz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * A tourist becomes a player: the character's new name (menu 11254, 10007; a taken name is
 * refused and asked again), then the account's, which the message window offers next (11255,
 * 10006); the server and the phone keep both.
 */
public class TouristUpgradeTest {

	@Test
	public void renamesCharacterAndAccount() throws Exception {
		GameServer server = Harness.startServer();
		try {
			// A registered character already holds "Taken", so the first rename is refused.
			server.state.newCharacter(server.state.register("someone1", "secret1"), "Taken");
			Harness.touristStart(server);
			Harness.waitStage(20, 30000);
			Harness.waitUntil("the world panel", () -> WorldPanel.gameworldPanelUI != null, 10000);
			// Kept by reference: the identity check below proves that the same account is renamed,
			// not replaced by a new one.
			State.Account tourist = server.state.find(GameWorld.username);
			State.Character c = tourist.characters.get(0);

			Harness.menu(11254);
			AccountSecurityTest.form("Taken");
			// closing the refusal asks for the name again
			AccountSecurityTest.closeAlert("đã tồn tại");
			AccountSecurityTest.form("KiếmSĩ");
			AccountSecurityTest.closeAlert("thành công");
			assertEquals("KiếmSĩ", c.name);
			assertEquals("KiếmSĩ", GameWorld.myPlayer.getName());

			// the account is still a tourist's: the message window offers its change (11255)
			Harness.waitTopUI(UIHandler.TYPE_INFO_MENU, 10000);
			// The first choice of the message window starts the account's change.
			Harness.tapChild(2, 0);
			AccountSecurityTest.form("upgraded1", "mypass1");
			AccountSecurityTest.closeAlert("thành công");
			assertEquals("upgraded1", GameWorld.username);
			// The account is found under its new name and is still the tourist's object.
			assertTrue(tourist == server.state.find("upgraded1"));
			assertEquals("mypass1", tourist.password);
		} finally {
			server.close();
		}
	}
}
