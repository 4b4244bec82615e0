/*
 * Sets an invite label on the server state, registers from the main menu with a name, a password
 * and the code 123 in a third field, and expects the login to reach the server list. It then
 * checks the stored password and that GameWorld.tempInvite holds 123.
 */
package com.hz.login;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/** Register from the main menu when the server (5015) asks for an invite code: its form registers too. */
public class InviteRegisterTest {

	@Test
	public void inviteFormRegisters() throws Exception {
		GameServer server = Harness.startServer();
		try {
			// With inviteLabel set, the register form has the third field typed at index 2 below.
			server.state.inviteLabel = "Mã mời";
			Harness.start();
			Harness.waitStage(5, 60000);
			Harness.waitTopUI(UIHandler.TYPE_MAIN_MENU, 10000);
			Harness.fire(11239);
			Harness.waitForm(10000);
			Harness.type(0, "invited1");
			Harness.type(1, "secret1");
			Harness.type(2, "123");
			Harness.command("Đồng ý");
			Harness.waitStage(8, 20000);
			Harness.waitTopUI(UIHandler.TYPE_SERVER_LIST, 10000);
			assertEquals("secret1", server.state.find("invited1").password);
			assertEquals(123, GameWorld.tempInvite);
		} finally {
			server.close();
		}
	}
}
