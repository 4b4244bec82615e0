package com.hz.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.Harness;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/**
 * The stand-in without its socket port: the socket fails, the 5008 probe finds the http side, and
 * log-in, the character list and entering the world run over http (MsgHandler.connMode HTTP).
 */
public class HttpFallbackTest {

	@Test
	public void playsOverHttp() throws Exception {
		// With -1 the server has no socket port (see the class note), so only the 5008 probe finds
		// it, over http.
		GameServer server = new GameServer(-1);
		try {
			Harness.enterWorld(server, "httpuser1");
			assertEquals(MsgHandler.HTTP, MsgHandler.connMode);
			// Running over http, the client keeps no socket connection.
			assertNull(MsgHandler.socketConn);
			assertEquals("Hero", GameWorld.myPlayer.getName());
		} finally {
			server.close();
		}
	}
}
