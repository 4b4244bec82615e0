/*
 * Runs the tourist start and waits until the client has a player id. The account named by
 * GameWorld.username must exist on the server with a tourist-style name and exactly one character,
 * whose id is the client's player id and whose name passes isTouristActorName.
 */
package com.hz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.main.GameWorld;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/** Tourist start: UI 107, pick a character, the image check, 5003 makes a "gd" account, its character enters (stage 11). */
public class TouristTest {

	@Test
	public void touristEntersWithANewAccount() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.touristStart(server);
			// A positive player id shows that the account and the character were both made and
			// entry began.
			Harness.waitUntil("login wait or later", () -> GameWorld.getPlayerID() > 0, 30000);
			State.Account account = server.state.find(GameWorld.username);
			assertNotNull(GameWorld.username, account);
			assertTrue(GameWorld.isTouristPlayerName(account.username));
			// A single character proves the tourist path made one and did not reuse or duplicate
			// one.
			assertEquals(1, account.characters.size());
			State.Character c = account.characters.get(0);
			assertEquals(c.id, GameWorld.getPlayerID());
			assertTrue(c.name, GameWorld.isTouristActorName(c.name));
		} finally {
			server.close();
		}
	}
}
