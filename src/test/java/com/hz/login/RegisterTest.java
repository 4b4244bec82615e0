/*
 * Registers a new account from the main menu form and expects the client to log straight in, reach
 * stage 8 and show the server list. The server's account must exist with the typed password, and
 * its ukey must match the client's.
 */
package com.hz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.hz.Harness;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/** Register from the main menu (5015, register form, 5001), which then logs in to the server list. */
public class RegisterTest {

	@Test
	public void registerThenLogIn() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.start();
			Harness.waitStage(5, 60000);
			Harness.waitTopUI(UIHandler.TYPE_MAIN_MENU, 10000);
			Harness.fire(11239);
			Harness.waitForm(10000);
			Harness.type(0, "newbie1");
			Harness.type(1, "secret1");
			Harness.command("Đồng ý");
			Harness.waitStage(8, 20000);
			Harness.waitTopUI(UIHandler.TYPE_SERVER_LIST, 10000);
			// The account exists only if registration reached the server, so the null check comes
			// before its fields are read.
			State.Account account = server.state.find("newbie1");
			assertNotNull(account);
			assertEquals("secret1", account.password);
			assertEquals("newbie1", GameWorld.username);
			assertEquals(account.ukey, GameWorld.ukey);
		} finally {
			server.close();
		}
	}
}
